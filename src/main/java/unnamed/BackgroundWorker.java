package unnamed;

/**
 * Runs a task on a worker thread, once per signal; a run that was stopped or replaced by a newer
 * signal is stale.
 */
public class BackgroundWorker implements Runnable {
	private Runnable task;
	private Thread current;

	public final void setTask(Runnable task) {
		this.task = task;
	}

	/** Starts a new run; any run still going becomes stale. */
	public final synchronized void signal() {
		current = new Thread(this);
		current.start();
	}

	/** Makes the running run stale. */
	public final synchronized void stop() {
		current = null;
	}

	/** Asked from inside a run: true when that run was stopped or replaced. */
	public final synchronized boolean isStale() {
		return Thread.currentThread() != current;
	}

	public final void run() {
		runTask();
	}

	protected void runTask() {
		task.run();
	}
}

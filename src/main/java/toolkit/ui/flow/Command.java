package toolkit.ui.flow;

/**
 * A command identified by its id; the navigator matches transitions by this id.
 */
public class Command {
    private final int id;

    public Command(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

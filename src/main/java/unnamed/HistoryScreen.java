package unnamed;

/**
 * Form listing the history entries as "word (pair code)" and reopening the selected one.
 */
public final class HistoryScreen
extends lib.ui.widget.Form
implements lib.ui.widget.ListListener, lib.ui.widget.ListModel, lib.ui.event.CommandHandler
{
  private AppRoot app;
  private lib.ui.widget.MenuBar toolbar;
  private lib.ui.widget.ListView historyList;
  
  public final boolean canMoveUp(int keyCode, int keyCount)
  {
    return this.historyList.canMoveUp(keyCode, keyCount);
  }
  
  public final boolean canMoveDown(int keyCode, int keyCount)
  {
    return this.historyList.canMoveDown(keyCode, keyCount);
  }
  
  public final boolean canSelect(int keyCode, int keyCount)
  {
    return this.historyList.canSelect(keyCode, keyCount);
  }
  
  public HistoryScreen(AppRoot app)
  {
    super(AppRoot.getScreen());
    
    setVisible(false);
    
    this.app = app;
    
    this.toolbar = new lib.ui.widget.MenuBar(this, 36);
    this.toolbar.setListener(app);
    this.toolbar.setMode((byte)-2);
    Styles.styleTabBar(this.toolbar);
    
    lib.ui.widget.Label titleBar = new lib.ui.widget.Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.history"));
    Styles.styleHighlightLabel(titleBar);
    
    int labelTop = titleBar.getY() + titleBar.getHeight();
    int listHeight = getHeight() - this.toolbar.getBarHeight() - labelTop;
    
    this.historyList = new lib.ui.widget.ListView(this, 0, labelTop, getWidth(), listHeight, this, 0, 0);
    this.historyList.setModel((lib.ui.widget.ListModel)this);
    Styles.styleList(this.historyList);
  }
  
  /**
   * The cast is unconditional, so any item event that is not a MenuEvent throws
   * ClassCastException.
   */
  public final void onItemEvent(lib.ui.event.Command itemEvent)
  {
    MenuEvent menuItemEvent = (MenuEvent)itemEvent;
    MenuEvent.attach(menuItemEvent, this.toolbar);
  }
  
  public final void refresh()
  {
    // The range ends at the last entry's index, size - 1. An empty history gives 0..-1.
    this.historyList.setRange(0, DictionaryHistory.getSize() - 1);
    this.historyList.setSelectedIndex(0);
    this.toolbar.layoutItems();
    setVisible(true);
    repaint();
  }
  
  public final boolean onCommand(lib.ui.event.Command command)
  {
    int cmdId = command.getId();
    if (cmdId == 3)
    {
      // With an empty history the command is refused and the screen stays visible.
      if (DictionaryHistory.getSize() < 1) {
        return false;
      }
      int selectedIndex = this.historyList.getSelectedIndex();
      String word = DictionaryHistory.getWord(selectedIndex);
      ArticleKey pair = DictionaryHistory.getPair(selectedIndex);
      SaveStore.setSessionToken(word);
      // Best score 0 makes PrcInstaller look the word up by its text rather than by a stored
      // index.
      SaveStore.setBestScore(0);
      SaveStore.setSecondaryLanguage(pair);
      AppRoot.getScreen().update();
    }
    setVisible(false);
    return true;
  }
  
  public final String getItemText(int index)
  {
    String s = DictionaryHistory.getWord(index);
    s = s + " (" + DictionaryHistory.getPair(index).getCode() + ")";
    
    return s;
  }
  
  public final void onSelectionChanged(int newIndex) {}
  
  public final void goBack()
  {
    // Back dispatches the app's command 3, the same id that loads the selected entry here.
    this.app.dispatchCommand(this.app.getCommand(3));
  }
}

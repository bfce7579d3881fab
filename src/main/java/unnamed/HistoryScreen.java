/*
 * Lists the lookup history from DictionaryHistory, one row per entry showing the word and its pair
 * code. The panel is its own list model and list listener, and keys go straight to the list.
 * Command 3, also fired when a row is activated, stores the chosen word, its pair and lookup mode
 * 0 in SaveStore, then refreshes the screen so the article is looked up again by its text.
 */
package unnamed;

public final class HistoryScreen
extends toolkit.ui.widgets.Panel
implements toolkit.ui.widgets.ListListener, toolkit.ui.widgets.ListModel, ScreenHandler
{
  private AppController app;
  private toolkit.ui.widgets.MenuBar toolbar;
  private toolkit.ui.widgets.ListView historyList;
  
  public final boolean keyPressed(int keyCode, int keyCount)
  {
    return this.historyList.keyPressed(keyCode, keyCount);
  }
  
  public final boolean keyRepeated(int keyCode, int keyCount)
  {
    return this.historyList.keyRepeated(keyCode, keyCount);
  }
  
  public final boolean keyReleased(int keyCode, int keyCount)
  {
    return this.historyList.keyReleased(keyCode, keyCount);
  }
  
  public HistoryScreen(AppController app)
  {
    super(AppController.getScreen());
    
    setVisible(false);
    
    this.app = app;
    
    this.toolbar = new toolkit.ui.widgets.MenuBar(this, 36);
    this.toolbar.setListener(app);
    this.toolbar.setMode((byte)-2);
    Styles.styleTabBar(this.toolbar);
    
    toolkit.ui.widgets.Label titleBar = new toolkit.ui.widgets.Label(this, 0, 0, getWidth(), 10, Localization.getString("shdd.history"));
    Styles.styleHighlightLabel(titleBar);
    
    int labelTop = titleBar.getY() + titleBar.getHeight();
    int listHeight = getHeight() - this.toolbar.getBarHeight() - labelTop;
    
    // The list fills the space between the title's bottom edge and the toolbar.
    this.historyList = new toolkit.ui.widgets.ListView(this, 0, labelTop, getWidth(), listHeight, this, 0, 0);
    this.historyList.setModel((toolkit.ui.widgets.ListModel)this);
    Styles.styleList(this.historyList);
  }
  
  public final void addCommand(toolkit.ui.flow.Command itemEvent)
  {
    // Unlike the other screens, the cast is unchecked. Passing any Command that is not a MenuEvent
    // throws ClassCastException.
    MenuEvent menuItemEvent = (MenuEvent)itemEvent;
    MenuEvent.attach(menuItemEvent, this.toolbar);
  }
  
  public final void onShow()
  {
    // For a history of 3 the range is 0..2. An empty history gives 0..-1.
    this.historyList.setRange(0, DictionaryHistory.getSize() - 1);
    this.historyList.setSelectedIndex(0);
    this.toolbar.layout();
    setVisible(true);
    repaint();
  }
  
  public final boolean onLeave(toolkit.ui.flow.Command command)
  {
    int cmdId = command.getId();
    if (cmdId == 3)
    {
      // With no history there is nothing to load, so false keeps the screen open.
      if (DictionaryHistory.getSize() < 1) {
        return false;
      }
      int selectedIndex = this.historyList.getSelectedIndex();
      String word = DictionaryHistory.getWord(selectedIndex);
      TranslationDirection pair = DictionaryHistory.getPair(selectedIndex);
      SaveStore.setLookupWord(word);
      // Lookup mode 0 makes ArticleLoader look the word up by its text rather than by a stored
      // index.
      SaveStore.setLookupMode(0);
      SaveStore.setLookupPair(pair);
      AppController.getScreen().refresh();
    }
    // Every command that reaches this line hides the panel and lets the screen be left.
    setVisible(false);
    return true;
  }
  
  public final String getItemText(int index)
  {
    // Builds the row text as the word followed by its pair code in parentheses.
    String s = DictionaryHistory.getWord(index);
    s = s + " (" + DictionaryHistory.getPair(index).getCode() + ")";
    
    return s;
  }
  
  public final void onSelectionChanged(int newIndex) {}
  
  public final void onItemActivated()
  {
    // Activating a row fires the app's command 3, the same id that loads the selected entry here.
    this.app.fire(this.app.getCommand(3));
  }
}

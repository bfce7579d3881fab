/*
 * Lists the operators stored for the saved country in the profile, plus a final "other operator"
 * row. The panel is its own list model and list listener. Command 21, also fired when a row is
 * activated, stores the chosen row's index. For the last row it instead opens a platform request
 * built from the shop code and the locale language, then runs command 2 and stays on the screen.
 * Keys go to the toolbar first and reach the list only when the toolbar returns true.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class OperatorScreen
extends toolkit.ui.widgets.Panel
implements toolkit.ui.widgets.ListListener, toolkit.ui.widgets.ListModel, ScreenHandler
{
  private AppController app;
  private toolkit.ui.widgets.Label titleBar;
  private toolkit.ui.widgets.MenuBar toolbar;
  private toolkit.ui.widgets.ListView operatorList;
  /**
   * Link entries from the selected LanguageTable's items, set in onShow. getItemText reads it, so
   * the list must not be drawn before the first onShow.
   */
  private Vector operators;
  
  /**
   * The list is asked only when the toolbar returns true. When the toolbar returns false the
   * answer is true and the list is not consulted. keyRepeated and keyReleased follow the same rule.
   */
  public final boolean keyPressed(int button, int action)
  {
    if (this.toolbar.keyPressed(button, action)) {
      return this.operatorList.keyPressed(button, action);
    }
    return true;
  }
  
  public final boolean keyRepeated(int button, int action)
  {
    if (this.toolbar.keyRepeated(button, action)) {
      return this.operatorList.keyRepeated(button, action);
    }
    return true;
  }
  
  public final boolean keyReleased(int button, int action)
  {
    if (this.toolbar.keyReleased(button, action)) {
      return this.operatorList.keyReleased(button, action);
    }
    return true;
  }
  
  public OperatorScreen(AppController app)
  {
    super(AppController.getScreen());
    this.app = app;
    this.toolbar = new toolkit.ui.widgets.MenuBar(this, 36);
    Styles.styleTabBar(this.toolbar);
    this.titleBar = new toolkit.ui.widgets.Label(this, 0, 0, getWidth(), 0, "");
    Styles.styleHighlightLabel(this.titleBar);
    // The list's top is taken from the title label's height at construction time.
    this.operatorList = new toolkit.ui.widgets.ListView(this, 0, this.titleBar.getHeight(), getWidth(), getHeight() - this.toolbar.getBarHeight() - this.titleBar.getHeight(), this, 0, 0);
    Styles.styleList(this.operatorList);
    this.operatorList.setModel((toolkit.ui.widgets.ListModel)this);
    setVisible(false);
    this.toolbar.setListener(app);
  }
  
  public final void addCommand(toolkit.ui.flow.Command itemEvent)
  {
    if ((itemEvent instanceof MenuEvent))
    {
      MenuEvent menuItemEvent = (MenuEvent)itemEvent;
      if (menuItemEvent.menuItem == null) {
        return;
      }
      MenuEvent.attach(menuItemEvent, this.toolbar);
    }
  }
  
  public final void onShow()
  {
    String title = Localization.getString("change_operator");
    this.titleBar.setText(title);
    this.titleBar.setBounds(0, this.titleBar.getY(), this.titleBar.getWidth(), this.titleBar.getHeight());
    
    // The list is disabled while its range and selection change, then enabled again.
    this.operatorList.setEnabled(false);
    
    int index = SaveStore.getSelectedIndex();
    // The saved index must lie within countries, or elementAt throws.
    LanguageTable languageTable = (LanguageTable)SaveStore.getProfile().countries.elementAt(index);
    this.operators = languageTable.items;
    
    // one extra row after the operators for "other operator"
    this.operatorList.setRange(0, this.operators.size());
    // For example, with 3 operators the range is 0..3, and row 3 is "other operator".
    this.operatorList.setSelectedIndex(0);
    this.operatorList.setEnabled(true);
    
    layout();
    setVisible(true);
    
    repaint();
  }
  
  public final boolean onLeave(toolkit.ui.flow.Command command)
  {
    if (command.getId() == 21)
    {
      int choice = this.operatorList.getSelectedIndex();
      // The last row is "other operator" and opens a platform request instead of storing a choice.
      // A SecurityException or a ConnectionNotFoundException returns false without command 2.
      if (choice == this.operatorList.getLastIndex())
      {
        String url = "http://go.vendor.example/fcgid/go.fcg?shell=4549&base=" + AppConstants.shopCode + "&lang=" + Localization.getLocale().getLanguageId();
        try
        {
          ((MIDlet)this.app.getMidlet()).platformRequest(url);
        }
        catch (ConnectionNotFoundException e)
        {
          e.printStackTrace();
          return false;
        }
        catch (SecurityException e)
        {
          return false;
        }
        // After a successful request, command 2 runs and false is returned, so this call does not
        // leave the screen.
        this.app.executeCommand(2);
        return false;
      }
      // The stored value is the 0-based index into operators.
      SaveStore.setPendingCount(choice);
    }
    setVisible(false);
    return true;
  }
  
  public final String getItemText(int index)
  {
    // The index one past the last operator is the extra row.
    if (index == this.operators.size()) {
      return Localization.getString("other operator");
    }
    Link link = (Link)this.operators.elementAt(index);
    return link.label;
  }
  
  public final void onSelectionChanged(int index) {}
  
  public final void onItemActivated()
  {
    this.app.executeCommand(21);
  }
}

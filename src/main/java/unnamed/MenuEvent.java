/*
 * A command bound to a MenuItem and a toolbar slot index. attach puts the item in its MenuBar
 * slot; if that slot is already taken, the old and new items become alternatives under a shared
 * "Menu" item for that side. detach removes an item and moves the last remaining alternative back
 * into the slot. The left and right "Menu" items are cached statically until clearCache drops
 * them.
 */
package unnamed;

import java.util.Vector;

public final class MenuEvent
extends toolkit.ui.flow.Command
{
  public toolkit.ui.widgets.MenuItem menuItem;
  public int index;
  private static toolkit.ui.widgets.MenuItem rightItem;
  private static toolkit.ui.widgets.MenuItem leftItem;
  
  public MenuEvent(int cmd, String name, int index, int num, int optional)
  {
    super(cmd);
    this.menuItem = new toolkit.ui.widgets.MenuItem(name, optional, num);
    this.index = index;
  }
  
  public MenuEvent(int cmd, String name, int index, int num, int optional, boolean shown)
  {
    this(cmd, name, index, num, optional);
    this.menuItem.shown = shown;
  }
  
  /**
   * Leaves menuItem null. OperatorScreen.addCommand skips such events before attach.
   */
  public MenuEvent(int cmd)
  {
    super(cmd);
  }
  
  public static void attach(MenuEvent menuItemEvent, toolkit.ui.widgets.MenuBar menuBar)
  {
    // An index at or beyond the bar's slot count is ignored.
    if (menuBar.getSlotCount() <= menuItemEvent.index) {
      return;
    }
    if (menuBar.getItems()[menuItemEvent.index] == null)
    {
      // Slot 0 gets the left soft key; every other slot gets the right one.
      menuItemEvent.menuItem.softKey = softKeyFor(menuItemEvent.index);
      menuBar.setItem(menuItemEvent.index, menuItemEvent.menuItem);
    }
    else
    {
      // an occupied slot turns into a "Menu" entry holding the alternatives
      if (menuBar.getAlternatives()[menuItemEvent.index] == null)
      {
        toolkit.ui.widgets.MenuItem curItem = menuBar.getItems()[menuItemEvent.index];
        menuBar.addAlternative(menuItemEvent.index, curItem);
        
        menuBar.setItem(menuItemEvent.index, menuItemFor(menuItemEvent.index));
      }
      menuBar.addAlternative(menuItemEvent.index, menuItemEvent.menuItem);
    }
  }
  
  public static void detach(MenuEvent menuItemEvent, toolkit.ui.widgets.MenuBar menuBar)
  {
    if (menuBar.getSlotCount() <= menuItemEvent.index) {
      return;
    }
    toolkit.ui.widgets.MenuItem curItem = menuBar.getItems()[menuItemEvent.index];
    if (curItem == null) {
      return;
    }
    if (curItem == menuItemEvent.menuItem) {
      menuBar.setItem(menuItemEvent.index, null);
    }
    // For example, detaching B from [A, B] leaves [A]. Since one item remains, A is taken out of
    // the alternatives and put back in the slot.
    menuBar.removeAlternative(menuItemEvent.index, menuItemEvent.menuItem);
    if (menuBar.getAlternatives() == null) {
      return;
    }
    if (menuBar.getAlternatives().length <= menuItemEvent.index) {
      return;
    }
    Vector alts = menuBar.getAlternatives()[menuItemEvent.index];
    if (alts == null) {
      return;
    }
    if (alts.size() != 1) {
      return;
    }
    toolkit.ui.widgets.MenuItem altItem = (toolkit.ui.widgets.MenuItem)alts.elementAt(0);
    menuBar.removeAlternative(menuItemEvent.index, altItem);
    menuBar.setItem(menuItemEvent.index, altItem);
  }
  
  public static int softKeyFor(int index)
  {
    if (index == 0) {
      return toolkit.ui.widgets.SoftKeys.LEFT;
    }
    return toolkit.ui.widgets.SoftKeys.RIGHT;
  }
  
  public static toolkit.ui.widgets.MenuItem menuItemFor(int index)
  {
    if (index == 0)
    {
      if (leftItem == null) {
        leftItem = new toolkit.ui.widgets.MenuItem(Localization.getString("shdd.menu"), softKeyFor(index));
      }
      return leftItem;
    }
    if (rightItem == null) {
      rightItem = new toolkit.ui.widgets.MenuItem(Localization.getString("shdd.menu"), softKeyFor(index));
    }
    return rightItem;
  }
  
  /**
   * After this, menuItemFor builds new items and reads the "shdd.menu" string again.
   */
  public static void clearCache()
  {
    leftItem = null;
    rightItem = null;
  }
}

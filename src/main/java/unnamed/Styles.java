/*
 * Static helpers that give toolkit widgets one shared look. Sizes are fractions of
 * SlovoEd.screenWidth and fonts come from the SlovoEd text sizes, so everything scales with the
 * display. The same color values recur across the helpers, so tab bars, lists, buttons and labels
 * match. The screens call these right after creating their widgets.
 */
package unnamed;

public final class Styles
{
  public static void styleTabBar(toolkit.ui.widgets.MenuBar tabBar)
  {
    toolkit.ui.widgets.FontFace smallFont = toolkit.ui.widgets.Monitor.getFont(SlovoEd.smallTextSize, false, false, false);
    
    tabBar.setLineSpacingEnabled(true);
    // A line spacing of 1.4 is applied only because spacing was enabled on the line before.
    tabBar.setLineSpacing(1.4D);
    
    tabBar.setTitleFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.largeTextSize, true, false, false));
    // With integer division, a width of 240 gives a title padding of 12, an item spacing of 8, an
    // arrow margin of 4 and a counter margin of 2. Widths below 120 make the /120 values 0.
    tabBar.setTitlePadding(SlovoEd.screenWidth / 20);
    tabBar.setBorderWidth(1);
    tabBar.setSeparatorWidth(1);
    
    tabBar.setItemFont(smallFont);
    tabBar.setItemPadding(SlovoEd.screenWidth / 20);
    tabBar.setItemSpacing(SlovoEd.screenWidth / 30);
    tabBar.setItemBorderWidth(1);
    tabBar.setItemMargin(0);
    
    tabBar.setArrowSize(SlovoEd.screenWidth / 20);
    tabBar.setArrowMargin(SlovoEd.screenWidth / 60);
    tabBar.setCounterPadding(SlovoEd.screenWidth / 40);
    tabBar.setCounterMargin(SlovoEd.screenWidth / 120);
    // Shifting left by one doubles the width of "9", leaving room for two such glyphs.
    tabBar.setCounterWidth(smallFont.stringWidth("9") << 1);
    
    tabBar.setShowBorder(true);
    
    tabBar.setBackgroundColor(38368);
    tabBar.setBorderColor(38368);
    
    tabBar.setTitleBackgroundColor(38368);
    tabBar.setTitleBorderColor(38368);
    
    tabBar.setTitleTextColor(16777215);
    tabBar.setHighlightColor(13430527);
    
    tabBar.setItemBackgroundColor(38368);
    tabBar.setItemBorderColor(0);
    tabBar.setSelectedBackgroundColor(38368);
    
    tabBar.setSeparatorColor(11908533);
    tabBar.setTextColor(16777215);
    
    tabBar.setArrowColor(13430527);
    tabBar.setCounterColor(13430527);
    tabBar.setShadowColor(0);
  }
  
  public static void styleList(toolkit.ui.widgets.ListView list)
  {
    list.setFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.fontSize, false, false, false));
    
    // The selected row uses the same plain font as other rows, so selection changes colors only.
    list.setSelectedFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.fontSize, false, false, false));
    list.setPaddingLeft(SlovoEd.screenWidth / 34);
    list.setPaddingRight(SlovoEd.screenWidth / 34);
    list.setItemSpacing(SlovoEd.screenWidth / 120);
    list.setItemPadding(SlovoEd.screenWidth / 30);
    list.setBackgroundColor(16777215);
    list.setBorderColor(-1);
    list.setTextColor(0);
    list.setSelectedBackgroundColor(38368);
    list.setSelectedBorderColor(38368);
    list.setSelectedTextColor(16777215);
    list.setAlternateRowColor(15790320);
    list.setScrollBarWidth(SlovoEd.screenWidth / 24);
    
    // styleScrollBar returns at once when the list has no scroll bar.
    toolkit.ui.widgets.ScrollBar scrollBar = list.getScrollBar();
    styleScrollBar(scrollBar);
  }
  
  public static void styleScrollBar(toolkit.ui.widgets.ScrollBar scrollBar)
  {
    if (null == scrollBar) {
      return;
    }
    // All four margins are screenWidth / 60, which is 4 on a 240-wide screen. The thumb insets
    // below come to 2.
    scrollBar.setMarginLeft(SlovoEd.screenWidth / 60);
    scrollBar.setMarginTop(SlovoEd.screenWidth / 60);
    scrollBar.setMarginRight(SlovoEd.screenWidth / 60);
    scrollBar.setMarginBottom(SlovoEd.screenWidth / 60);
    
    scrollBar.setThumbInsetX(SlovoEd.screenWidth / 120);
    scrollBar.setThumbInsetY(SlovoEd.screenWidth / 120);
    
    scrollBar.setBackgroundColor(16777215);
    scrollBar.setTrackColor(11908533);
    scrollBar.setThumbColor(11908533);
    scrollBar.setBorderColor(11908533);
  }
  
  public static void styleButton(toolkit.ui.widgets.ChoiceBox button, boolean noBorder, boolean largeText)
  {
    // When noBorder is true, the background and text values swap for the normal and pressed states
    // and a highlight is set. When it is false, the highlight is left unchanged.
    if (!noBorder)
    {
      button.setBackgroundColor(16777215);
      button.setBorderColor(11908533);
      button.setTextColor(0);
      
      button.setPressedBackgroundColor(38368);
      button.setPressedTextColor(16777215);
    }
    else
    {
      button.setBackgroundColor(38368);
      button.setBorderColor(38368);
      button.setTextColor(16777215);
      
      button.setPressedBackgroundColor(16777215);
      button.setPressedTextColor(38368);
      button.setHighlightColor(13430527);
    }
    // Without largeText, the button keeps its existing font, spacing and padding.
    if (largeText)
    {
      button.setLineSpacingEnabled(true);
      
      button.setLineSpacing(1.4D);
      button.setFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.largeTextSize, true, false, false));
      button.setPaddingVertical(SlovoEd.screenWidth / 120);
      button.setPaddingHorizontal(SlovoEd.screenWidth / 20);
    }
  }
  
  public static void styleInput(toolkit.ui.widgets.EditField input)
  {
    // Background and border get the same value, so the border does not stand out.
    input.setBackgroundColor(16777215);
    input.setBorderColor(16777215);
    input.setTextColor(0);
    input.setLineSpacingEnabled(true);
    
    input.setLineSpacing(1.4D);
    input.setFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.fontSize, false, false, false));
  }
  
  public static void styleLabel(toolkit.ui.widgets.Label label)
  {
    label.setBackgroundColor(16777215);
    label.setBorderColor(16777215);
    label.setTextColor(0);
    label.setLineSpacingEnabled(true);
    
    label.setLineSpacing(1.4D);
    
    // A bold body-size font, smaller than the large bold font of styleHighlightLabel.
    label.setFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.fontSize, true, false, false));
  }
  
  public static void styleHighlightLabel(toolkit.ui.widgets.Label label)
  {
    // Used for the title bars of the screens. It pairs the large bold font with the same
    // background as the tab bar.
    label.setLineSpacingEnabled(true);
    
    label.setLineSpacing(1.4D);
    label.setFont(toolkit.ui.widgets.Monitor.getFont(SlovoEd.largeTextSize, true, false, false));
    
    label.setBackgroundColor(38368);
    label.setBorderColor(38368);
    
    label.setTextColor(16777215);
  }
}

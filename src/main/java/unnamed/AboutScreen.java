/*
 * Builds and shows an about page for the dictionary. Each time onShow runs, it picks the
 * dictionary direction that fits the saved language pair. It then refills one DictionaryMenu with
 * the header title, the app version, the registration state, the vendor, contact lines, the active
 * direction, the article count and the database version. Finally it hands that document to the
 * app's shared view, placed between the title label and the toolbar. Keys go straight to that
 * view. The screen registers itself as the view's cursor listener, and onResult keeps command 34
 * and linkUrl in step with the link it is given. HtmlParser callbacks append "left" and "link"
 * tags as extra items.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class AboutScreen
extends toolkit.ui.widgets.Panel
implements ScreenHandler, TagHandler, CursorListener
{
  /**
   * Owner of the shared view, the midlet and the command table this screen uses.
   */
  private AppController app;
  private toolkit.ui.widgets.MenuBar toolbar;
  private toolkit.ui.widgets.Label titleBar;
  /**
   * Created on the first show, then cleared and refilled on every later show, so one instance is
   * reused.
   */
  private DictionaryMenu aboutText;
  /**
   * The link opened by command 34 in onLeave. onShow resets it to the localized about_text4
   * string, and onResult replaces it or clears it.
   */
  private String linkUrl;
  
  /**
   * While this screen is up, the shared view holds aboutText, so scrolling and cursor moves are
   * handled there. keyRepeated and keyReleased forward the same way.
   */
  public final boolean keyPressed(int keyCode, int keyCount)
  {
    return this.app.view.keyPressed(keyCode, keyCount);
  }
  
  public final boolean keyRepeated(int keyCode, int keyCount)
  {
    return this.app.view.keyRepeated(keyCode, keyCount);
  }
  
  public final boolean keyReleased(int keyCode, int keyCount)
  {
    return this.app.view.keyReleased(keyCode, keyCount);
  }
  
  public AboutScreen(AppController app)
  {
    super(AppController.getScreen());
    
    // The panel stays hidden until onShow has filled and laid out its content.
    setVisible(false);
    
    this.app = app;
    
    this.toolbar = new toolkit.ui.widgets.MenuBar(this, 36);
    this.toolbar.setListener(app);
    this.toolbar.setMode((byte)-2);
    Styles.styleTabBar(this.toolbar);
    
    // The bottom edge of this label is where onShow places the top of the shared view.
    this.titleBar = new toolkit.ui.widgets.Label(this, 0, 0, this.width, 10, Localization.getString("shdd.about"));
    Styles.styleHighlightLabel(this.titleBar);
  }
  
  /**
   * Only MenuEvent commands are placed in a toolbar slot. Any other Command is ignored.
   */
  public final void addCommand(toolkit.ui.flow.Command itemEvent)
  {
    if ((itemEvent instanceof MenuEvent))
    {
      MenuEvent menuItemEvent = (MenuEvent)itemEvent;
      MenuEvent.attach(menuItemEvent, this.toolbar);
    }
  }
  
  public final void onShow()
  {
    int dir = 0;
    lib.dict.core.DictionaryDirection prc = this.app.getMidlet().getDictionary();
    int src = prc.getHeader().getSourceLanguage();
    int dst = prc.getHeader().getTargetLanguage();
    TranslationDirection key = new TranslationDirection(src, dst);
    // If the saved language pair does not match the pair built from the header's source and
    // target, dir becomes 1. Every header read below then uses the reverse direction.
    if (!SaveStore.getLanguagePair().matches(key)) {
      dir = 1;
    }
    if (dir == 1) {
      prc = (lib.dict.core.DictionaryDirection)prc.getReverse();
    }
    if (null == this.aboutText) {
      this.aboutText = new DictionaryMenu();
    }
    // Clearing first keeps items from piling up when the screen is opened again.
    this.aboutText.clear();
    if ("".length() == 0)
    {
      this.aboutText.addItem(TextUtil.wrapTextNoIndent(prc.getHeader()), (byte)1, true, false, 0, true, false, true, false, null, true);
    }
    else
    {
      String title = "";
      int inPos = "".indexOf("%n");
      if (inPos != -1)
      {
        StringBuffer tmp = new StringBuffer();
        tmp.append("");
        tmp.deleteCharAt(inPos);
        tmp.deleteCharAt(inPos);
        
        tmp.insert(inPos, TextUtil.wrapTextNoIndent(prc.getHeader()));
        
        title = tmp.toString();
      }
      if (title.indexOf("%for%") != -1) {
        title = Localization.replaceTokens(title, new String[] { "%for%" }, new String[] { Localization.getString("shdd.for") });
      }
      this.aboutText.addItem(title, (byte)1, true, false, 0, true, false, true, false, null, true);
    }
    String version = Localization.formatString(Localization.getString("shdd.about_text0"), new String[] { SaveStore.getAppVersion() });
    this.aboutText.addItem(version, (byte)2, false, false, 0, true, false, true, false, null, true);
    // Empty items like this one separate the groups of lines.
    this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
    // The registered and unregistered strings are picked by the tutorial flag. The unregistered
    // line passes a nonzero fifth argument where the others pass 0.
    if (SaveStore.getTutorialDone()) {
      this.aboutText.addItem(Localization.getString("IDS_REGISTERED"), (byte)2, false, false, 0, true, false, false, false, null, true);
    } else {
      this.aboutText.addItem(Localization.getString("IDS_UNREGISTERED2"), (byte)2, false, false, 16711680, true, false, false, false, null, true);
    }
    this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
    
    String title = Localization.getString("shdd.about_text1");
    // MIDP's getAppProperty returns null when the MIDlet-Vendor attribute is absent, and that
    // value is passed straight into formatString.
    String vendor = ((MIDlet)this.app.midlet).getAppProperty("MIDlet-Vendor");
    title = Localization.formatString(title, new String[] { vendor });
    
    this.aboutText.addItem(title, (byte)2, false, false, 0, true, false, false, false, null, true);
    if ("".length() > 0)
    {
      this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
      String markup = "";
      HtmlParser parser = new HtmlParser();
      parser.setHandler(this);
      int nlPos;
      // feed the parser one "/>"-terminated tag at a time
      while ((nlPos = markup.indexOf("/>")) != -1)
      {
        parser.parse(markup);
        if (nlPos + 2 == markup.length()) {
          break;
        }
        markup = markup.substring(nlPos + 2);
      }
    }
    this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
    this.aboutText.addItem(Localization.getString("shdd.interested"), (byte)2, false, false, 0, true, false, false, false, null, true);
    String text = Localization.getString("shdd.about_text3");
    // This item carries about_text4 as its extra argument, the same string that onShow later
    // stores in linkUrl for command 34.
    this.aboutText.addItem(text, (byte)2, true, false, 255, true, true, false, true, Localization.getString("shdd.about_text4"), false);
    
    this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
    this.aboutText.addItem(Localization.getString("shdd.about_text5"), (byte)2, false, false, 0, true, false, false, false, null, true);
    this.aboutText.addItem(Localization.getString("shdd.about_text6"), (byte)2, true, false, 255, true, false, false, false, null, true);
    
    this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
    // The display name comes from the saved language pair, while the article count below is read
    // from prc. After a reverse, that count belongs to the reversed direction.
    text = Localization.formatString(Localization.getString("shdd.about.activeDirection"), new String[] { SaveStore.getLanguagePair().getDisplayName() });
    this.aboutText.addItem(text, (byte)2, false, false, 0, true, false, false, false, null, true);
    text = Localization.formatString(Localization.getString("shdd.about.articles"), new String[] { "" + prc.getHeader().getWordCount() });
    this.aboutText.addItem(text, (byte)2, false, false, 0, true, false, false, false, null, true);
    if ("".length() != 0)
    {
      String markup = "";
      if (markup.indexOf("/>") != -1) {
        this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
      }
      HtmlParser parser = new HtmlParser();
      parser.setHandler(this);
      int nlPos;
      while ((nlPos = markup.indexOf("/>")) != -1)
      {
        parser.parse(markup);
        if (nlPos + 2 == markup.length()) {
          break;
        }
        markup = markup.substring(nlPos + 2);
      }
    }
    else
    {
      this.aboutText.addItem("", (byte)1, false, false, 0, true, false, false, false, null, false);
      this.aboutText.addItem(Localization.getString("shdd.about_text7"), (byte)2, false, false, 0, true, false, false, false, null, true);
      
      lib.dict.core.DictionaryHeader header = prc.getHeader();
      // The header info strings with ids 9 and 10 are taken for the current locale language. The
      // first is added with its sixth argument false, unlike the lines around it.
      String url = header.getInfoString(Localization.getLocale().getLanguageId(), 9);
      this.aboutText.addItem(url, (byte)2, false, false, 0, false, false, false, false, null, true);
      
      header = prc.getHeader();
      url = header.getInfoString(Localization.getLocale().getLanguageId(), 10);
      this.aboutText.addItem(url, (byte)2, false, false, 255, true, false, false, false, null, true);
    }
    // The header must be a DictionaryInfo, or this cast throws ClassCastException. The version
    // line appears only when a version is present.
    String dbv = ((lib.dict.core.DictionaryInfo)prc.getHeader()).getDatabaseVersion();
    if (dbv != null) {
      this.aboutText.addItem("Database version: " + dbv, (byte)2, false, false, 0, true, false, false, false, null, true);
    }
    // The document is cleared before the view is re-parented into this panel. The view then gets
    // the space between the title and the toolbar. For example, with a panel height of 320, a
    // title at y 0 with height 30 and a bar height of 40, the view is placed at y 30 with height
    // 250.
    this.app.view.setDocument(null);
    this.app.view.setParent((toolkit.ui.widgets.Container)this);
    this.app.view.setBounds(0, this.titleBar.getY() + this.titleBar.getHeight(), getWidth(), getHeight() - this.toolbar.getBarHeight() - this.titleBar.getY() - this.titleBar.getHeight());
    
    // With the listener set to this screen, the view's callbacks reach onResult and the other
    // listener methods here.
    this.app.view.setCursorListener(this);
    this.app.view.setDocument(this.aboutText);
    
    // Command 34 has this default link until onResult supplies another one or clears it.
    this.linkUrl = Localization.getString("shdd.about_text4");
    
    // Layout runs before the panel becomes visible, so the first repaint shows the final toolbar.
    this.toolbar.layout();
    setVisible(true);
    repaint();
  }
  
  /**
   * Command 34 with a link opens it and leaves for the exit screen, so the program ends. A refused
   * request returns false and keeps the screen. Any other command, or 34 with no link, hides the
   * screen and drops the markup builder.
   */
  public final boolean onLeave(toolkit.ui.flow.Command command)
  {
    if ((command.getId() == 34) && (this.linkUrl != null)) {
      try
      {
        this.app.getMidlet().platformRequest(toolkit.ui.widgets.UrlUtil.escape(this.linkUrl));
        return true;
      }
      catch (ConnectionNotFoundException e)
      {
        e.printStackTrace();
        return false;
      }
      catch (SecurityException e)
      {
        e.printStackTrace();
        return false;
      }
    }
    // The shared view is handed back without a document, so the next screen that uses it starts
    // empty.
    setVisible(false);
    this.app.view.setDocument(null);
    return true;
  }
  
  public final void onMessage(String message)
  {
    // Any non-null message runs app command 34. The message text itself is not used.
    if (message != null) {
      this.app.executeCommand(34);
    }
  }
  
  public final void onResult(boolean result, String link)
  {
    // The command is detached first on every call, so it is never in the toolbar twice. It is
    // attached again only for a true result with a link. For example, (true, "x") attaches it and
    // stores "x", while (false, "x") leaves it detached with linkUrl null.
    MenuEvent urlMenu = (MenuEvent)this.app.getCommand(34);
    MenuEvent.detach(urlMenu, this.toolbar);
    this.linkUrl = null;
    if ((result) && (link != null))
    {
      MenuEvent.attach(urlMenu, this.toolbar);
      this.linkUrl = link;
    }
    this.toolbar.repaint();
  }
  
  /**
   * Closing tags need no work; every item is added when its tag opens.
   */
  public final void onTagEnd(String value) {}
  
  /**
   * Handles two tags. "left" adds plain text and "link" adds an item with link-style arguments
   * (third argument true, fifth 255); all other tags are ignored. With a text of "$abc", the item
   * is "abc" with hasPrefix and isLocalized both true. With "abc", hasPrefix is false. An empty
   * text attribute makes charAt(0) throw.
   */
  public final void handleTag(String tag, Hashtable attributes)
  {
    boolean isLocalized = true;
    if (tag.equals("left"))
    {
      String value = (String)attributes.get("text");
      if (value != null)
      {
        String text = value;
        boolean hasPrefix;
        // a leading '$' marks the text; a lone '$' gives an empty line
        if (hasPrefix = text.charAt(0) == '$') {
          if (text.length() > 1) {
            text = text.substring(1);
          } else {
            text = "";
            isLocalized = false;
          }
        }
        this.aboutText.addItem(text, (byte)2, false, false, 0, hasPrefix, false, false, false, null, isLocalized);
      }
      return;
    }
    String value;
    // A "link" tag without a text attribute adds nothing.
    if (tag.equals("link") && (value = (String)attributes.get("text")) != null)
    {
      String url = value;
      boolean hasPrefix;
      if (hasPrefix = url.charAt(0) == '$') {
        if (url.length() > 1) {
          url = url.substring(1);
        } else {
          url = "";
          isLocalized = false;
        }
      }
      this.aboutText.addItem(url, (byte)2, true, false, 255, hasPrefix, false, false, false, null, isLocalized);
    }
  }
}

/*
 * Background task, kept as a single instance, that loads the article described by the saved lookup
 * state. It picks the dictionary direction that fits the saved lookup pair, then gets the article
 * by stored index, by word search or as an info article. Next it records the result in the history
 * and fires command 23. Dictionary errors store an error message and caption in SaveStore and fire
 * command 16; a missing direction or word fires command 4. setApp must have been called before
 * runTask runs, because the static app is used without a check.
 */
package unnamed;

public final class ArticleLoader
extends BackgroundWorker
{
  private static ArticleLoader instance = null;
  /**
   * Static because the constructor takes no arguments. setApp fills it in.
   */
  private static AppController app = null;
  
  public static ArticleLoader getInstance()
  {
    if (null == instance) {
      instance = new ArticleLoader();
    }
    return instance;
  }
  
  private ArticleLoader() {}
  
  protected final void runTask()
  {
    int dir = 0;
    lib.dict.core.DictionaryDirection ia = app.getMidlet().getDictionary();
    int src = ia.getHeader().getSourceLanguage();
    int dst = ia.getHeader().getTargetLanguage();
    TranslationDirection key = new TranslationDirection(src, dst);
    // This compares the lookup pair with equals, not the language pair with matches as AboutScreen
    // does.
    if (!SaveStore.getLookupPair().equals(key)) {
      dir = 1;
    }
    if (dir == 1) {
      ia = (lib.dict.core.DictionaryDirection)ia.getReverse();
    }
    // Checked after the reverse, so a direction with no reverse ends in command 4.
    if (ia == null)
    {
      app.executeCommand(4);
      return;
    }
    HistoryEntry item = new HistoryEntry();
    item.setTarget(ia);
    
    String result = null;
    // 1 loads the article at the stored article index. 0 looks up the lookup word. Any other
    // mode selects the article by id.
    if (SaveStore.getLookupMode() == 1) {
      try
      {
        result = ia.getArticle(SaveStore.getArticleIndex(), 1);
        item.setText(result);
      }
      catch (lib.dict.core.DictionaryException e)
      {
        e.printStackTrace();
        SaveStore.setCurrentFileName(Localization.getString("shdd.error.cant_init_downloaded_prc"));
        SaveStore.setHighscoreName(Localization.getString("shdd.error"));
        app.executeCommand(16);
        return;
      }
      catch (Exception e)
      {
        // Exceptions other than DictionaryException also reset the save index and profile name and
        // persist them before the error is reported.
        SaveStore.setSaveIndex(0);
        SaveStore.setProfileName("");
        SaveStore.saveEntries();
        
        String err = Localization.getString("shdd.error.cant_init_downloaded_prc");
        SaveStore.setCurrentFileName(err);
        String cap = Localization.getString("shdd.error");
        SaveStore.setHighscoreName(cap);
        app.executeCommand(16);
        return;
      }
    } else if (SaveStore.getLookupMode() == 0)
    {
      String word = SaveStore.getLookupWord();
      // The buffer is one longer than the word. New char arrays are zero-filled, so the search key
      // ends with a '\0'.
      char[] buf = new char[word.length() + 1];
      word.getChars(0, word.length(), buf, 0);
      try
      {
        int p = ia.findWord(buf);
        char[] cur = ia.getWord(p, 0);
        // findWord returns a position even when the word is absent. A mismatch there means the
        // word was not found, so the pair and word are saved for the lookup screen before command
        // 4 runs.
        if (ia.compareWords(cur, buf) != 0)
        {
          SaveStore.setLanguagePair(SaveStore.getLookupPair());
          SaveStore.setEnteredWord(SaveStore.getLookupWord());
          
          app.executeCommand(4);
          return;
        }
        // among the following words that compare equal, prefer an exact match
        int first = p;
        boolean exactMatch = false;
        // For example, if compareWords treats "apple" and "Apple" as equal and the search is
        // "Apple", then "apple" at p fails compareExact, p moves on and "Apple" matches. If no
        // exact match is found before the group or the word list ends, p goes back to first.
        do
        {
          if (0 == lib.dict.core.CharArrayUtil.compareExact(cur, buf))
          {
            exactMatch = true;
            break;
          }
          p++;
          if (p >= ia.getHeader().getWordCount()) {
            break;
          }
          cur = ia.getWord(p, 0);
        } while (ia.compareWords(cur, buf) == 0);
        if (!exactMatch) {
          p = first;
        }
        result = ia.getArticle(p, 1);
        item.setText(result);
      }
      catch (lib.dict.core.DictionaryException e)
      {
        e.printStackTrace();
        SaveStore.setCurrentFileName(Localization.getString("shdd.error.cant_init_downloaded_prc"));
        SaveStore.setHighscoreName(Localization.getString("shdd.error"));
        app.executeCommand(16);
        return;
      }
      catch (Exception e)
      {
        SaveStore.setSaveIndex(0);
        SaveStore.setProfileName("");
        SaveStore.saveEntries();
        
        String err = Localization.getString("shdd.error.cant_init_downloaded_prc");
        SaveStore.setCurrentFileName(err);
        String cap = Localization.getString("shdd.error");
        SaveStore.setHighscoreName(cap);
        app.executeCommand(16);
        return;
      }
    } else {
      try
      {
        // keeps the catch clause valid
        if (false) {
          throw (lib.dict.core.DictionaryException)null;
        }
        int index = SaveStore.getArticleIndex();
        ia.renderInfoArticle(index);
        item.markSeen(true);
        item.setText(ia.getInfoTitle(index));
      }
      catch (lib.dict.core.DictionaryException e)
      {
        e.printStackTrace();
      }
    }
    // Once isStale() reports true, nothing is recorded and command 23 is not fired.
    if (isStale()) {
      return;
    }
    // The info branch leaves result null, so info articles never reach the history.
    if ((SaveStore.getLookupMode() != 2) && (result != null)) {
      DictionaryHistory.add(result, SaveStore.getLookupPair());
      SaveStore.articleHistory.add(item);
    }
    app.executeCommand(23);
  }
  
  public static void setApp(AppController a)
  {
    app = a;
  }
}

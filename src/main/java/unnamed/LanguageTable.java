/*
 * Maps language names to display strings for one code: translate returns the string for a
 * language, falls back to "en", and then to code.
 */
package unnamed;

import java.util.Vector;

public final class LanguageTable
{
  public String code;
  Vector items = new Vector();
  Vector translations = new Vector();
  
  public final String translate(String language)
  {
    int count = this.translations.size();
    for (int i = 0; i < count; i++)
    {
      String[] translation = (String[])(String[])this.translations.elementAt(i);
      if ((translation.length == 2) && (translation[0] != null) && (translation[0].equalsIgnoreCase(language)) && (translation[1] != null)) {
        return translation[1];
      }
    }
    // The "en" call cannot recurse again. Only two-element entries with both parts non-null count.
    if (!language.equalsIgnoreCase("en")) {
      return translate("en");
    }
    return this.code;
  }
}

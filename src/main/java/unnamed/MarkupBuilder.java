package unnamed;

import toolkit.ui.widgets.Monitor;
import core.text.format.TextRecord;
import app.text.tokens.Handler;
import app.text.tokens.Source;
import java.util.Hashtable;
import java.util.Vector;
import toolkit.ui.flow.Command;

/**
 * Receives token callbacks, splits each text block into runs of word characters, blanks,
 * punctuation and line breaks, and collects the pieces in pending. Markup in kind-8 blocks comes
 * back through handleTag and onTagEnd, which attach a command to the next block.
 */
class MarkupBuilder implements Handler, TagHandler
{
  public Vector items = new Vector();
  protected Hashtable blockTags = new Hashtable();
  private Vector pending = new Vector();
  protected boolean forceBreak = false ;
  private boolean reloading = false;
  private int processed;
  private int minFreeMemory;
  private boolean outOfMemory;
  private boolean inTag = false;
  private boolean needsBreak = false;
  private HtmlParser textBuffer = new HtmlParser();
  private HtmlParser textSink;
  private boolean carryBreak;
  private Command currentTag;
  private boolean inTable;
  private boolean inRow;

  // Characters that allow wrapping
  private static String breakChars  = "\u2014\u2022\u2192\u2026\u2666\u2243\u203a\u2248\u00f7\u201d\u201c\u223c\u25a0\u25b6\u201e\u2013\u25ca'\u2019";
  // Flag characters that are NOT delimiters!
  private static String delimiters;
  // characters that never count as punctuation
  private static String separator;

  static {
    delimiters = "()[]-\u2022";
    separator = "";
    // This assignment is the one that stays: apostrophe, bar and right single quote always count
    // as word characters and never as punctuation.
    delimiters = "'|\u2019";
  }

  MarkupBuilder()
  {
    this.textBuffer.setHandler(this);
    this.textSink = new HtmlParser();
    this.textSink.setHandler(new LabelTagHandler(this));
    this.inTable = false;
    this.inRow = false;
  }

  public boolean onTokens(Source phrases, TextRecord callback, char flags[], int phase, int token) {
    try {
      if (0 == phase) {
        this.outOfMemory = false;
        this.items.removeAllElements();
        this.pending.removeAllElements();
        this.blockTags.clear();
        this.outOfMemory = false;
        this.processed = 0;
        this.reloading = false;
        SaveStore.article = this;
        TextLine breakBlock = new TextLine();
        if ("".length() > 0) {
          breakBlock.text = "";
        } else {
          breakBlock.text = TextUtil.wrapText(phrases);
        }
        breakBlock.kind = 3;
        breakBlock.color = 0xffffff;
        breakBlock.size = 2;
        // The free-memory threshold grows by 24 for every split piece, so after 10
        // pieces it is minFreeMemory + 240.
        this.minFreeMemory = AppConstants.minFreeMemory;
        this.layoutBlock(breakBlock, this.minFreeMemory);
        this.forceBreak = true;
        FrameScreen.setFrameCount(token);
        // For the "gree" pack a bar is never treated as punctuation.
        if (Language.unpackCode(phrases.getLanguage()).equals("gree")) {
          separator = "|";
        } else {
          separator = "";
        }
      } else if (3 == phase) {
        this.outOfMemory = false;
        this.items.removeAllElements();
        this.pending.removeAllElements();
        this.blockTags.clear();
        this.outOfMemory = false;
        this.processed = 0;
        this.minFreeMemory = AppConstants.minFreeMemory;
        this.reloading = true;
        SaveStore.article = this;
        FrameScreen.setFrameCount(token);
      } else if (2 == phase) {
        SaveStore.setShownBlocks(0x0);
        this.outOfMemory = false;
      }

      // only phase 1 delivers a block
      if (1 != phase) return true;

      // show an error block after running out of memory
      if (this.outOfMemory) {
        try {
          TextLine error = new TextLine();
          // normal out of memory
          if (SaveStore.getShownBlocks() <= 0) {
            error.text = Localization.getString("shdd.out_of_memory");
          // more blocks remain
          } else {
            String more[] = { Localization.getString("shdd.more") };
            error.text = Localization.formatString(Localization.getString("shdd.hasMoreBlocks"), more);
          }
          error.kind = 6;
          error.newParagraph = true;
          error.whole = false;
          layoutBlock(error, 0x0);
        } catch (OutOfMemoryError oom) { }
        // cancel further operations
        return false;
      }

      // skip blocks that were already laid out
      if (processed < SaveStore.getShownBlocks()) {
        processed += 0x1; return true;
      }

      // interpret the token into useful data
      String targetLabel = SaveStore.getTargetLabel();
      TextLine block = new TextLine(flags, callback);
      // While a label to jump to is set, only kind-8 markup is parsed, through the label handler,
      // and nothing is laid out.
      if (targetLabel != null && block.kind == 0x8) textSink.parse(block.text);
      if (targetLabel != null) { return true; }

      // flags that we have found and reset a break
      if (this.needsBreak && !block.newParagraph) {
        block.newParagraph = true;
        this.needsBreak = false;
      }
      // mark reloaded messages
      if (this.reloading && (block.kind == 0x0 || block.kind == 0x1)) {
        block.kind = 6;
      }
      else if (phrases.getIndex() == 0x0) {
        if (block.kind == 0x1) block.kind = 6;
      }
      // insert extra break?
      if (this.forceBreak) {
        this.forceBreak = false; block.newParagraph = true;
      }

      layoutBlock(block, this.minFreeMemory);

      processed += 0x1;
      return true;
    } catch (OutOfMemoryError oom) {
      Monitor.reset();
      // If the error is raised while processed is 40, the play time becomes 39, so the next pass
      // skips 39 tokens.
      SaveStore.setShownBlocks(processed - 1); this.outOfMemory = true;
    }

    // have more chunks
    return true;
  }

  public final void onTagEnd(String name)
  {
    if (name.equalsIgnoreCase("label")) {
      return;
    }
    this.inTag = false;
    this.currentTag = null;
    if (name.equalsIgnoreCase("table")) {
      this.inTable = false;
    }
  }

  public final void handleTag(String name, Hashtable attributes) {
    this.inTag = true;
    String word = (String)attributes.get("link");
    String label = (String)attributes.get("label");
    String direction = (String)attributes.get("dir");
    if (name.equalsIgnoreCase("link")) {
      LinkCommand link = new LinkCommand();
      link.word = word;
      link.label = label;
      link.direction = direction;
      this.currentTag = link;
    } else {
      // A label command applies to one block only, because addBlock clears it and onTagEnd ignores
      // "label".
      if (name.equalsIgnoreCase("label")) {
        this.currentTag = new LabelCommand();
        return;
      }
      if (name.equalsIgnoreCase("table")) {
        this.currentTag = new TableCommand();
        this.inTable = true;
        return;
      }
      // The first cell after a row copies the last piece as an empty block that starts a paragraph.
      // Other cells copy it as a single space.
      if (name.equalsIgnoreCase("cell")) {
        TextLine current;
        if ((!this.inRow) && (this.pending.size() > 0)) {
          current = new TextLine((TextLine)this.pending.lastElement());
          current.text = " ";
          layoutBlock(current, this.minFreeMemory);
        } else if ((this.inRow) && (this.pending.size() > 0)) {
          current = new TextLine((TextLine)this.pending.lastElement());
          current.text = "";
          current.newParagraph = true;
          current.keepWithPrevious = false;
          layoutBlock(current, this.minFreeMemory);
        }
        this.inRow = false;
        return;
      }
      if (name.equalsIgnoreCase("row")) {
        this.inRow = true;
      }
    }
  }

  private void addBlock(TextLine block)
  {
    // The tag command is recorded against the block in blockTags.
    if ((this.inTag) && (this.currentTag != null)) {
      this.blockTags.put(block, this.currentTag);
      if ((this.currentTag instanceof LabelCommand)) {
        this.inTag = false;
        this.currentTag = null;
      }
    }
    this.pending.addElement(block);
  }

  private void layoutBlock(TextLine b, int minFreeMemory)
  {
    if (b.kind == 8) {
      // A markup block that starts a paragraph forces a break onto the next laid-out block.
      if (b.newParagraph == true) this.forceBreak = true;
      this.textBuffer.parse(b.text); return;
    }

    // Inside a tag that set no command, text outside a table is dropped.
    if (this.inTag) {
      if ((!this.inTable) && (this.currentTag == null)) {
        return;
      }
    }

    if (b.newParagraph) {
      this.carryBreak = true;
    }

    // position within the string
    int position = 0;

    // Whole blocks are added without splitting.
    if (b.whole) { addBlock(b); return; }

    while (position < b.text.length())
    {
      TextLine part = null;
      int len = b.text.length();
      String text = b.text;
      boolean c = b.kind == 2;

      // count the word characters at the current position
      int i = 0;
      for (; position + i < text.length(); i++)
      {
        char charCode = text.charAt(position + i);
        boolean word;
        if (delimiters.indexOf(charCode) != -1) {
          word = true;
        } else {
          switch (charCode)
          {
            case '\t':
            case ' ':
            case '\n':
            case '\r':
              word = false;
              break;
            default:
              if (charCode == '\'') {
                word = true;
                break;
              }
              if ((charCode < '!' || charCode > '@') && (charCode < '[' || charCode > '`')) {
                if (charCode == '\u00b7') {
                  word = true;
                  break;
                }
                if ((charCode < '{' || charCode > '\u00bf') && (charCode < '\u2580' || charCode > '\u27ff')) {
                  if (c) {
                    word = "!?;~<.".indexOf(charCode) == -1;
                    break;
                  }
                  if (breakChars.indexOf(charCode) == -1) {
                    word = true;
                    break;
                  }
                }
              }
              word = false;
              break;
          }
        }
        if (!word) {
          break;
        }
      }
      int cur1 = i;
      // A run only equals the full length when it starts at position 0, so the block itself is
      // added in place of a copy.
      if (cur1 == len) {
        b.newParagraph = carryBreak; carryBreak = false;
        if (position > 0) {
          b.text = b.text.substring(position, position + cur1);
        }
        addBlock(b); return;
      } else if (cur1 > 0) {
        part = new TextLine(b);
        part.text = b.text.substring(position, position + cur1);
        position += cur1;
      } else {
        // count the blanks at the current position
        int a1 = 0;
        for (; position + a1 < text.length(); a1++)
        {
          char c1 = text.charAt(position + a1);
          if (c1 != ' ' && c1 != '\t') {
            break;
          }
        }
        int var16 = a1;
        if (var16 == len) {
          // Whitespace-only text becomes kind 7 for kind 3 and kind 5 otherwise, while kind 2
          // keeps its kind.
          if (b.kind != 2) b.kind = b.kind == 3 ? (byte) 7 : (byte) 5;
          b.newParagraph = carryBreak; carryBreak = false;
          if (position > 0) b.text = b.text.substring(position, position + var16);
          addBlock(b); return;
        } else if (var16 > 0) {
          part = new TextLine(b);
          if (b.kind == 2) {
            part.kind = 2;
          } else if (!carryBreak) {
            part.kind = b.kind == 3 ? (byte) 7 : (byte) 5;
          } else {
            part.newParagraph = true;
            part.kind = b.kind == 3 ? (byte) 7 : (byte) 6;
          }
          part.text = b.text.substring(position, position + var16);
          position += var16;
        } else {

          // count the punctuation characters at the current position
          int var19 = 0x0;
          for (; position + var19 < text.length(); var19++)
          {
            char charCode = text.charAt(position + var19);
            boolean punct;
            if (delimiters.indexOf(charCode) == -1 && separator.indexOf(charCode) == -1 && charCode != '\'') {
              if (charCode >= '!' && charCode <= '@') {
                punct = true;
              } else if (charCode >= '[' && charCode <= '`') {
                punct = true;
              } else if (charCode != '\u00b7') {
                if (charCode >= '{' && charCode <= '\u00bf') {
                  punct = true;
                } else if (charCode >= '\u2580' && charCode <= '\u27ff') {
                  punct = true;
                } else if (c) {
                  punct = "!?;~<.".indexOf(charCode) != -1;
                } else {
                  punct = breakChars.indexOf(charCode) != -1;
                }
              } else {
                punct = false;
              }
            } else {
              punct = false;
            }
            if (!punct) {
              break;
            }
          }
          int var5 = var19;

          if (var5 == len) {
            if (b.kind != 2) b.kind = b.kind == 3 ? (byte) 3 : (byte) 6;
            b.newParagraph = carryBreak; carryBreak = false;
            if (position > 0) b.text = b.text.substring(position, position + var5);
            addBlock(b); return;
          } else if (var5 > 0) {
            part = new TextLine(b);
            if (b.kind == 2) {
              part.kind = 2;
            }
            else {
              part.kind = b.kind == 3 ? (byte) 3 : (byte) 6;
            }
            part.text = b.text.substring(position, position + var5); position += var5;
          } else {

            // count the line breaks at the current position
            int i1 = 0x0;
            // A line break is counted per character, so "\r\n" counts as two.
            for (; position + i1 < text.length(); i1++)
            {
              switch (text.charAt(position + i1))
              {
                case '\r':
                  continue;
                case '\n':
                  continue;
              }
              break;
            }
            int var26 = i1;

            if (var26 > 0) {
              position += var26;
              if (var26 > 1) {
                // Three breaks give two empty kind-6 blocks, and the next piece then starts a
                // paragraph.
                // one empty block per extra line break
                for (int i2 = 0x0; i2 < var26 - 0x1; i2++) {
                  TextLine block = new TextLine();
                  // insert break block
                  block.newParagraph = true;
                  block.text = ""; block.kind = 6;
                  this.pending.addElement(block);
                }
              }
              else if (carryBreak) {
                TextLine block = new TextLine();
                // insert single break block
                block.newParagraph = true;
                block.text = "";
                block.kind = 6;

                this.pending.addElement(block);
              }

              carryBreak = true;
              continue;
            }
          }
        }
      }

      part.newParagraph = carryBreak; carryBreak = false;
      addBlock(part);

      // low memory manager
      Runtime runtime = Runtime.getRuntime();
      // This low-memory check raises OutOfMemoryError after one collection and a one-second wait.
      // onTokens and flushBlocks catch it.
      if (runtime.freeMemory() < minFreeMemory) {
        runtime.gc();
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException ie) { };
        // block creation: out of memory error
        if (runtime.freeMemory() < minFreeMemory) {
          throw new OutOfMemoryError();
        }
      }

      this.minFreeMemory += 0x18;
    }
  }

  public final void flushBlocks()
  {
    // Every block is split again into pending with half the usual threshold. After running out of
    // memory, the error block follows whatever pieces were finished.
    if (this.items.size() > 0x0) {
      this.pending.removeAllElements();
      this.carryBreak = true;

      int y = this.items.size();
      try {
        int available = AppConstants.minFreeMemory >> 1;

        // low memory manager
        Runtime runtime = Runtime.getRuntime();
        if (runtime.freeMemory() < available) {
          // low free memory: collect garbage
          runtime.gc(); Thread.yield();
          try { Thread.sleep(50L); } catch (InterruptedException ie) { };
        }

        for (int index = 0x0; index < y; index++) layoutBlock((TextLine) this.items.elementAt(index), available);
      } catch (OutOfMemoryError o) {
        Monitor.reset();

        Runtime runtime = Runtime.getRuntime();
        runtime.gc(); try { Thread.sleep(1000L); } catch (InterruptedException ie) { };

        try {
          TextLine error = new TextLine();
          // normal out of memory
          error.text = Localization.getString("shdd.out_of_memory");
          error.kind = 6;
          error.newParagraph = true;
          error.whole = false;
          layoutBlock(error, 0x0);
        } catch (OutOfMemoryError oom) { }
      }
    }

    // swap the laid-out blocks in
    Vector temp = this.items; this.items = this.pending;
    this.pending = temp; this.pending.removeAllElements();
  }

  final void removeJoiners() {
    for (int index1 = 0; index1 < this.items.size(); index1++) {
      TextLine s = (TextLine)this.items.elementAt(index1);
      TextLine b = s;

      String t = s.text;
      // A block that is only a zero-width joiner keeps its break as empty text when it starts a
      // paragraph and is not kept with the previous block. Otherwise it is removed.
      boolean clear = t.length() == 0x1 && -1 != "\u200d".indexOf(t.charAt(0));
      if (clear) {
        if (b.newParagraph && !b.keepWithPrevious) {
          b.text = "";
        } else {
          this.items.removeElement(b);
          index1--;
        }
      }
    }
  }

  final void applySpacing() {
    int last = 0x6;
    for (int y = 0x0; y < this.items.size(); y++) {
      TextLine s = (TextLine)this.items.elementAt(y);
      TextLine b = s;

      // Closing punctuation, a space or a joiner at the start marks the block itself. Opening
      // characters mark the following block.
      if ((s.text.length() != 0) && (-1 != " \u2026?!,.]}):;\u00bb-%\u200d\u00a0\u201d".indexOf(s.text.charAt(0)))) {
        b.keepWithPrevious = true;
      }

      if ((b.text.length() != 0) && (-1 != "([{\u00ab\u201c\u00a1\u00bf\u200d\u00a0".indexOf(b.text.charAt(0))) && (y < this.items.size() - 0x1)) {
        ((TextLine)this.items.elementAt(y + 0x1)).keepWithPrevious = true;
      }

      // Repeated kind 0 or 1, or any repeated kind while reloading, is kept with the previous block.
      if ((y > 0) && ((b.kind == 0 || b.kind == 1 || this.reloading)) && (b.kind == last))
        b.keepWithPrevious = true;
      if ((b.script != 0) && (b.script != 0x3)) {
        b.keepWithPrevious = true;
      }
      last = b.kind;
    }
  }

  void onFinish() { }

  public final void applyRange(int level, int packed[]) {
    SaveStore.writeLevelData(level, packed);
    SaveStore.saveSettings();
  }

  public final boolean checkRange(int level, int packed[]) {
    return SaveStore.readLevelData(level, packed);
  }

  static boolean flagBreak(MarkupBuilder builder, boolean flag) {
    builder.needsBreak = true;
    return true;
  }

}

/*
 * Loads the dictionary catalog from a serialized copy in a record store. If that copy cannot be
 * read, it parses the bundled catalog.xml resource with a KXML pull parser and writes the result
 * back to the store. Parsing walks the event stream once: parseCatalog finds the root tags and
 * hands the parser to parseCatalogBody or parseShell, each of which consumes events up to its own
 * end tag and returns so the outer loop can go on from there. Both pick localized text by the same
 * preference: the current locale first, then English, then any other locale. formatSize turns byte
 * counts into short strings for display.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import engine.text.io.TextInputStream;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import toolkit.ui.widgets.Monitor;

public final class CatalogLoader {
    /**
     * Returns the stored catalog if record 1 opens and reads. Any failure there is logged, and the
     * bundled resource is parsed instead; null comes back only when that resource is missing. The
     * return inside the try still runs the finally block, so streams and the store are closed
     * before the caller gets the catalog.
     */
    static Catalog loadCatalog() {
        RecordStore dictStore = null;
        InputStream fileStream = null;
        DataInputStream recData = null;

        try {
            // Passing false makes a missing store throw RecordStoreNotFoundException instead of
            // creating it; the write-back below creates it.
            dictStore = RecordStore.openRecordStore(AppConstants.catalogKeyName, false);
            byte[] rec = dictStore.getRecord(1);
            fileStream = new ByteArrayInputStream(rec);
            recData = new DataInputStream(fileStream);

            Catalog n = new Catalog();
            // Catalog.read has to consume the same field order that n.write produces in the
            // write-back below, or a stored catalog will not load.
            n.read(recData);
            return n;
        } catch (RecordStoreNotFoundException ignored) {
            ignored.printStackTrace();
            /*Handling errors for cases when
              there is no dictionary data on
              record store.
             */
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // The streams and the store are closed in reverse order of opening, each close in its
            // own try, so one failing close does not skip the rest.
            if (recData != null) {
                try {
                    recData.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                // A record that failed to read is not parsed as XML below.
                fileStream = null;
            }
            if (dictStore != null) {
                try {
                    dictStore.closeRecordStore();
                } catch (RecordStoreException rse) {
                    rse.printStackTrace();
                }
            }
        }

        // Прочитаем каталог словарей из каталога.
        Monitor.reset();
        // Panels are stopped, garbage collection is requested and the thread sleeps one second
        // before parsing starts; an interrupt is only logged and parsing goes ahead.
        AppController.stopPanels();
        System.gc();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        Catalog n = new Catalog();

        // Falls back to the bundled resource.
        if (fileStream == null) {
            // The finally block above has cleared fileStream, so this opens the resource from the
            // classpath root; the Catalog instance is used only to reach getResourceAsStream.
            fileStream = n.getClass().getResourceAsStream("/catalog.xml");
        }
        // With no resource there is nothing to parse, and the store is left unchanged.
        if (fileStream == null) {
            return null;
        }

        TextInputStream xml = new TextInputStream(fileStream);
        // Because bundled is true, shell sections are skipped and every file component gets the
        // fixed updated value instead of its own.
        parseCatalog(xml, n, true);
        try {
            // parseCatalog closes its reader, and InputStreamReader.close closes xml as well, so
            // these calls may close streams that are already closed.
            fileStream.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        try {
            xml.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        RecordStore store = null;
        try {
            // Passing true creates the store when it is absent, which is the case whenever the
            // read above failed with RecordStoreNotFoundException.
            store = RecordStore.openRecordStore(AppConstants.catalogKeyName, true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            // The catalog is serialized into memory first, so the record is written in one call
            // with the complete byte array.
            n.write(dos);
            byte[] b = bos.toByteArray();

            dos.close();
            bos.close();
            int storeSize = store.getNumRecords();

            // A store that already has records is overwritten at record 1; an empty store gets its
            // first record added.
            if (storeSize > 0) {
                store.setRecord(1, b, 0, b.length);
            } else {
                store.addRecord(b, 0, b.length);
            }
            // The product count follows the number of products kept after parsing.
            SaveStore.setProductCount(n.entries.size());
            SaveStore.saveSettings();

        } catch (Exception e) {
            // A failure while writing back is only logged; the parsed catalog is still returned to
            // the caller.
            e.printStackTrace();
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException rse) {
                    rse.printStackTrace();
                }
            }
        }
        return n;
    }

    /**
     * Chooses dictionary description in current locale from
     * /catalog/description and product names
     * at /catalog/product/strings, reads information from
     * the XML and puts into n.
     * Parser event codes: 1 end of document, 2 start tag,
     * 3 end tag, 4 text.
     *
     * @param in string data
     * @param n  dictionary description
     */
    public static void parseCatalog(InputStream in, Catalog n, boolean bundled) {
        // Existing entries are cleared first, so a reused Catalog never mixes products from two
        // parses. Fields such as title are not reset and keep earlier values unless the new XML
        // sets them.
        if (n.entries == null) {
            n.entries = new Vector<CatalogEntry>(10, 20);
        } else {
            n.entries.removeAllElements();
        }

        InputStreamReader stream = null;
        try {
            // The bytes are decoded as UTF-8 whatever the XML prologue declares, because the
            // parser receives a Reader.
            stream = new InputStreamReader(in, "UTF-8");
            KXmlParser p = new KXmlParser();
            p.setInput(stream);
            int e = p.getEventType();
            // Each handler returns positioned on its own end tag, and p.next then moves past it,
            // so the scan stays at the top level.
            while (e != 1) {
                String tag = p.getName();
                if (e == 2) {
                    if (tag.equals("catalog")) {
                        parseCatalogBody(p, n, bundled);
                    } else if (tag.equals("shell") && !bundled) {
                        // Shell text is read only from a downloaded catalog; the bundled parse
                        // never sets description, changes or conditions.
                        parseShell(p, n);
                    }
                }
                e = p.next();
            }
        } catch (SecurityException se) {
            // These errors are logged and swallowed, so the caller keeps whatever entries were
            // added before the failure and gets no signal that parsing stopped early.
            se.printStackTrace();
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (XmlPullParserException pe) {
            pe.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Called on the shell start tag; reads that element's children into n and returns on its end
     * tag. Reaching end of document first throws IOException.
     */
    private static void parseShell(KXmlParser p, Catalog n)
            throws XmlPullParserException, IOException {
        int e = p.getEventType();
        String desiredLocale;
        String curLocale = SaveStore.getLocale().getName();
        String chosenLocale = null;
        String tag;
        boolean eng = false;
        boolean found = false;
        while (e != 1) {
            tag = p.getName();
            if (2 == e) {
                if (tag.equals("strings")) {
                    // Blocks are weighed only until one matches the current locale exactly. Before
                    // that, a block is taken when it is English or when no English block has been
                    // taken yet, and a taken block's fields overwrite earlier ones.
                    if (!found) {
                        desiredLocale = p.getAttributeValue((String) null, "locale");
                        // Example: for blocks German, English, French with current locale Russian,
                        // German is read, English overwrites it and French is skipped; with
                        // current locale French, the French block is taken and later blocks are
                        // ignored.
                        if (desiredLocale.equals(curLocale)) {
                            chosenLocale = desiredLocale;
                            found = true;
                            eng = true;
                        } else if (desiredLocale.equals("English")) {
                            chosenLocale = desiredLocale;
                            eng = true;
                        } else if (chosenLocale == null || !chosenLocale.equals("English")) {
                            chosenLocale = desiredLocale;
                            eng = true;
                        } else {
                            eng = false;
                        }
                    } else {
                        eng = false;
                    }
                } else if (eng) {
                    if (tag.equals("description")) {
                        n.description = readText(p);
                    } else if (tag.equals("changes")) {
                        n.changes = readText(p);
                    } else if (tag.equals("conditions")) {
                        n.conditions = readText(p);
                    }
                }
            } else if (3 == e) {
                if (tag.equals("shell")) {
                    return;
                }
            }
            e = p.next();
        }
        throw new IOException();
    }

    private static void parseCatalogBody(
            KXmlParser p,
            Catalog n,
            boolean bundled)
            throws XmlPullParserException, IOException {
        // Called on the catalog start tag. id and version come from its attributes; product and
        // description elements are then consumed until the catalog end tag.
        n.id = Integer.parseInt(p.getAttributeValue((String) null, "id"));
        n.version = Integer.parseInt(p.getAttributeValue((String) null, "version"));
        String desiredLocale;
        int e = p.getEventType();
        String curLocale = SaveStore.getLocale().getName();
        boolean found = false;
        CatalogEntry curInfo;
        while (e != 1) {
            String tag = p.getName();
            if (2 == e) {
                if (tag.equals("product")) {
                    // Each product gets a fresh entry. The inner loop below consumes the product's
                    // children and breaks on the product end tag, so the outer loop's next moves
                    // past it.
                    curInfo = new CatalogEntry();
                    String name = null;
                    curInfo.productId = Integer.parseInt(p.getAttributeValue((String) null, "id"));
                    curInfo.priority = Integer.parseInt(p.getAttributeValue((String) null, "priority"));

                    boolean invalidPair = false;
                    e = p.getEventType();
                    SaveStore.getLocale();

                    while (e != 1) {
                        tag = p.getName();
                        if (2 == e) {
                            if (tag.equals("strings")) {
                                // Each strings block contributes the text attribute of its first
                                // name tag, stored in curInfo.strings under the block's locale.
                                String locale = p.getAttributeValue((String) null, "locale");
                                e = p.getEventType();
                                while (e != 1) {
                                    tag = p.getName();
                                    if (2 == e) {
                                        if (tag.equals("name")) {
                                            name = p.getAttributeValue((String) null, "text");
                                            curInfo.strings.put(locale, name);
                                            // break leaves e on the name start tag, so the product
                                            // loop's next continues right after it.
                                            break;
                                        }
                                    }
                                    e = p.next();
                                }
                                if (e == 1) {
                                    throw new IOException();
                                }
                            } else if (tag.equals("component")) {
                               String componentType = p.getAttributeValue((String) null, "type");
                                if (componentType.equals("dict")) {
                                    // The first dict component sets the primary direction and each
                                    // later one sets secondary, so with three dict components the
                                    // third overwrites the second.
                                    if (curInfo.primary == null) {
                                        try {
                                            curInfo.primary = new TranslationDirection(p.getAttributeValue((String) null, "from_lang"),
                                                    p.getAttributeValue((String) null, "to_lang"));
                                        } catch (IllegalArgumentException ignored) {
                                            // A pair the TranslationDirection constructor rejects
                                            // marks the whole product, which is then left out of
                                            // entries.
                                            invalidPair = true;
                                        }
                                    } else {
                                        try {
                                            curInfo.secondary = new TranslationDirection(p.getAttributeValue((String) null, "from_lang"),
                                                    p.getAttributeValue((String) null, "to_lang"));
                                        } catch (IllegalArgumentException ignored) {
                                            invalidPair = true;
                                        }
                                    }
                                } else if (componentType.equals("file")) {
                                    curInfo.url = p.getAttributeValue((String) null, "url");
                                    curInfo.updated = p.getAttributeValue((String) null, "updated");
                                    // The bundled catalog always discards the updated attribute.
                                    // A downloaded one keeps it only when it is non-empty.
                                    if (bundled || curInfo.updated == null || curInfo.updated.equals("")) {
                                        curInfo.updated = "2010-12-16";
                                    }
                                    curInfo.size = Integer.parseInt(p.getAttributeValue((String) null, "size"));
                                }
                            }
                        } else if (3 == e) {
                            if (tag.equals("product")) {
                                if (!invalidPair) {
                                    // Only products with accepted pairs are appended; loadCatalog
                                    // later saves their count as the product count.
                                    n.entries.addElement(curInfo);
                                }
                                break;
                            }
                        }
                        e = p.next();
                    }

                    if (e == 1) {
                        // A product still open at end of document ends the parse with IOException.
                        throw new IOException();
                    }
                } else if (!found && tag.equals("description")) {
                    desiredLocale = p.getAttributeValue((String) null, "lang");
                    if (curLocale.equals(desiredLocale)) {
                        n.title = readText(p);
                        n.titleLocale = desiredLocale;
                        found = true;
                    } else if (!desiredLocale.equals("English")) {
                        if (n.titleLocale == null || !n.titleLocale.equals("English")) {
                            n.title = readText(p);
                            n.titleLocale = desiredLocale;
                        }
                    } else {
                        n.title = readText(p);
                        n.titleLocale = desiredLocale;
                    }
                }
            } else if (3 == e) {
                if (tag.equals("catalog")) {
                    return;
                }
            }
            e = p.next();
        }
        throw new IOException();
    }

    /**
     * Advances from the current event to the first text event, returns its text and leaves the
     * parser there; end of document first throws IOException. Called on a start tag, this gives
     * the element's text, but for an empty element it gives text found after its end tag.
     */
    private static String readText(KXmlParser p)
            throws XmlPullParserException, IOException {
        int e = p.getEventType();

        while (e != 1) {
            if (e == 4) {
                return p.getText();
            }
            e = p.next();
        }
        throw new IOException();
    }

    public static String formatSize(long size) {
        String suffix = null;
        double convertedSize;

        // The unit is picked by integer division: 1048576 bytes or more gives Mb, 1024 or more
        // gives Kb, and anything else, negatives included, is printed in bytes.
        if (size/1024/1024 > 0) {
            suffix = " Mb";
            // Whole kilobytes are divided by 1024.0, so the remainder below one kilobyte is
            // dropped before the megabyte value is computed.
            convertedSize = (size/1024)/1024.0;
        } else if (size/1024 > 0) {
            suffix = " Kb";
            convertedSize = size/1024.0;
        } else {
            return (size + " b");
        }
        // The value is truncated, not rounded, to one decimal. 1536 gives 1.5 Kb. 3000000 gives
        // 2929 whole kilobytes, then 2.86 after dividing by 1024.0, then 2.8 Mb.
        convertedSize = ((int)(convertedSize*10))/10.0;
        return (Double.toString(convertedSize) + suffix);
    }
}

/*
 * Holds the SMS purchase catalog, a list of countries that each own operators, which in turn own
 * titles and recipients. fromXml builds it from XML by keeping the latest country and operator
 * read and attaching later child elements to them. parse(DataInputStream) builds it from the
 * binary layout of write, so those two must read and write the same fields in the same order.
 * sortByName reorders the countries in place for one language.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParserException;

import toolkit.xml.reader.XmlReader;

/**
 * The SMS purchase data: countries, their operators and the recipients of the messages.
 */
final class ProviderCatalog {
    /** LanguageTable elements, one per country. */
    Vector countries = new Vector();
    /** The date of the data. */
    CalendarDate extras;

    /**
     * Sorts the countries by their name in the given language; true when the order changed.
     */
    boolean sortByName(String code) {
        // Insertion sort: each country moves left past every earlier one whose name compares
        // greater, so equal names keep their order. With names B, A, C, at i=1 A passes B and
        // lands at 0, giving A, B, C with changed true; at i=2 C stays. compareTo compares UTF-16
        // code units, not a language's collation.
        boolean changed = false;
        for (int i = 1; i < this.countries.size(); i++) {
            LanguageTable country = (LanguageTable) this.countries.elementAt(i);
            String name = country.translate(code);
            int j = i;
            while (j > 0 && ((LanguageTable) this.countries.elementAt(j - 1)).translate(code).compareTo(name) > 0) {
                j--;
            }
            if (j != i) {
                this.countries.removeElementAt(i);
                this.countries.insertElementAt(country, j);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Reads smsdata XML: country (code) with name (lang, text) and operator (index, label,
     * messages) elements; an operator holds title (lang, text) and recipient (lang, number, text,
     * count) elements.
     */
    static ProviderCatalog fromXml(XmlReader parser) throws LoadException {
        // The catalog date is not set here; extras stays null for the caller to fill.
        ProviderCatalog catalog = new ProviderCatalog();
        // These hold the most recent country and operator. A name or operator before any country,
        // or a title or recipient before any operator, dereferences null and ends as the Misplaced
        // element error below.
        LanguageTable country = null;
        Link link = null;
        try {
            for (int e = parser.getEventType(); e != XmlReader.END_DOCUMENT; e = parser.next()) {
                // Only start tags matter; text, end tags and unknown element names are skipped, so
                // nesting is not checked.
                if (e != XmlReader.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if (tag.equals("country")) {
                    country = new LanguageTable();
                    country.code = attribute(parser, "code");
                    catalog.countries.addElement(country);
                } else if (tag.equals("name")) {
                    country.translations.addElement(new String[] {attribute(parser, "lang"), attribute(parser, "text")});
                } else if (tag.equals("operator")) {
                    link = new Link();
                    // The index, messages and count attributes must be decimal integers; anything
                    // else raises NumberFormatException, which is caught below.
                    link.index = Integer.parseInt(attribute(parser, "index"));
                    link.label = attribute(parser, "label");
                    link.target = new LanguageIndex();
                    link.target.messageCount = Integer.parseInt(attribute(parser, "messages"));
                    country.items.addElement(link);
                } else if (tag.equals("title")) {
                    link.target.names.addElement(new String[] {attribute(parser, "lang"), attribute(parser, "text")});
                } else if (tag.equals("recipient")) {
                    SourceInfo recipient = new SourceInfo();
                    recipient.url = attribute(parser, "lang");
                    recipient.name = attribute(parser, "number");
                    recipient.locale = attribute(parser, "text");
                    recipient.size = Integer.parseInt(attribute(parser, "count"));
                    link.target.entries.addElement(recipient);
                }
            }
        } catch (XmlPullParserException e) {
            throw new LoadException(e.getMessage());
        } catch (IOException e) {
            throw new LoadException(e.getMessage());
        } catch (NumberFormatException e) {
            throw new LoadException(e.getMessage());
        } catch (NullPointerException e) {
            throw new LoadException("Misplaced element");
        }
        // A document with no country elements fails even when it parsed without error.
        if (catalog.countries.size() == 0) {
            throw new LoadException("No countries");
        }
        return catalog;
    }

    /**
     * Looks up the attribute with no namespace; an absent one stops the whole parse with its name
     * in the message, so fields read from XML are never null.
     */
    private static String attribute(XmlReader parser, String name) throws LoadException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw new LoadException("Missing attribute " + name);
        }
        return value;
    }

    /** Reads smsdata XML from a stream. */
    static ProviderCatalog parse(InputStream in) throws LoadException {
        try {
            // An IOException here comes from creating the reader; errors during parsing are
            // converted inside fromXml.
            return fromXml(new XmlReader(in));
        } catch (IOException e) {
            throw new LoadException(e.getMessage());
        }
    }

    /** Reads what write stored. */
    static ProviderCatalog parse(DataInputStream in) throws IOException {
        // Mirrors write field by field; a stream cut short ends in EOFException, and an empty
        // country list is accepted here.
        ProviderCatalog catalog = new ProviderCatalog();
        int countryCount = in.readInt();
        for (int i = 0; i < countryCount; i++) {
            LanguageTable country = new LanguageTable();
            country.code = in.readUTF();
            readPairs(in, country.translations);
            int linkCount = in.readInt();
            for (int j = 0; j < linkCount; j++) {
                Link link = new Link();
                link.label = in.readUTF();
                link.index = in.readInt();
                link.target = new LanguageIndex();
                link.target.messageCount = in.readInt();
                readPairs(in, link.target.names);
                int recipientCount = in.readInt();
                for (int k = 0; k < recipientCount; k++) {
                    SourceInfo recipient = new SourceInfo();
                    // Recipient fields come in the order name, locale, url, size, matching write
                    // rather than the XML attribute order.
                    recipient.name = in.readUTF();
                    recipient.locale = in.readUTF();
                    recipient.url = in.readUTF();
                    recipient.size = in.readInt();
                    link.target.entries.addElement(recipient);
                }
                country.items.addElement(link);
            }
            catalog.countries.addElement(country);
        }
        // A true flag is followed by the date; false leaves extras null.
        if (in.readBoolean()) {
            catalog.extras = CalendarDate.read(in);
        }
        return catalog;
    }

    /**
     * Writes a count before each list so parse knows how many to read; writeUTF throws
     * UTFDataFormatException for a string whose encoding exceeds 65535 bytes.
     */
    void write(DataOutputStream out) throws IOException {
        out.writeInt(this.countries.size());
        for (int i = 0; i < this.countries.size(); i++) {
            LanguageTable country = (LanguageTable) this.countries.elementAt(i);
            out.writeUTF(country.code);
            writePairs(out, country.translations);
            out.writeInt(country.items.size());
            for (int j = 0; j < country.items.size(); j++) {
                Link link = (Link) country.items.elementAt(j);
                // The label is written before the index, the order parse reads them in.
                out.writeUTF(link.label);
                out.writeInt(link.index);
                out.writeInt(link.target.messageCount);
                writePairs(out, link.target.names);
                out.writeInt(link.target.entries.size());
                for (int k = 0; k < link.target.entries.size(); k++) {
                    SourceInfo recipient = (SourceInfo) link.target.entries.elementAt(k);
                    out.writeUTF(recipient.name);
                    out.writeUTF(recipient.locale);
                    out.writeUTF(recipient.url);
                    out.writeInt(recipient.size);
                }
            }
        }
        out.writeBoolean(this.extras != null);
        if (this.extras != null) {
            this.extras.write(out);
        }
    }

    /**
     * Each pair is a two-element array, language code first and text second as fromXml builds
     * them; a count of 0 adds nothing.
     */
    private static void readPairs(DataInputStream in, Vector pairs) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            pairs.addElement(new String[] {in.readUTF(), in.readUTF()});
        }
    }

    private static void writePairs(DataOutputStream out, Vector pairs) throws IOException {
        out.writeInt(pairs.size());
        for (int i = 0; i < pairs.size(); i++) {
            String[] pair = (String[]) pairs.elementAt(i);
            out.writeUTF(pair[0]);
            out.writeUTF(pair[1]);
        }
    }
}

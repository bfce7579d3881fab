package toolkit.xml.reader;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The kXML pull parser, set on a UTF-8 stream at construction and able to close it.
 */
public class XmlReader extends KXmlParser {
    private final InputStream in;

    public XmlReader(InputStream in) throws IOException {
        this.in = in;
        try {
            setInput(in, "UTF-8");
        } catch (XmlPullParserException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void close() throws IOException {
        this.in.close();
    }
}

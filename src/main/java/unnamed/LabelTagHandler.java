package unnamed;

import java.util.Hashtable;

final class LabelTagHandler implements TagHandler {
    private final MarkupBuilder owner;

    LabelTagHandler(MarkupBuilder owner) {
        this.owner = owner;
    }

    public final void onTagEnd(String name) {
    }

    public final void handleTag(String name, Hashtable attributes) {
        if (name.equalsIgnoreCase("label")) {
            String label;
            // A label tag without a label attribute is ignored.
            if ((label = (String)attributes.get("label")) == null) {
                return;
            }
            // Only a label equal to the stored target label clears it and flags a break on the
            // owner.
            if (SaveStore.getTargetLabel().equals(label)) {
                SaveStore.setTargetLabel(null);
                MarkupBuilder.flagBreak(owner, true);
            }
        }
    }
}

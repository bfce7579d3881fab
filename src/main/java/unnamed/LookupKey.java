/*
 * Key pairing a name with a TranslationDirection. Two keys are equal only when both the name and
 * the direction match, and hashing uses the name alone, which equality on the name makes
 * consistent.
 */
package unnamed;

final class LookupKey {
	private String name;
	private TranslationDirection kind;

	LookupKey(String snam, TranslationDirection ktyp) {
		this.name = snam;
		this.kind = ktyp;

	}

	
    public final TranslationDirection getKind() {
        return this.kind;
    }
	
    public final String getName() {
        return this.name;
    }
	
		public final boolean equals(Object key) {
		if (key == null) return false;
        	
		LookupKey target = (LookupKey)key;
        if (!target.name.equals(this.name)) return false;
        	if (!target.kind.equals(this.kind)) return false;
        return true;
	}

		/** Equal keys have equal names, so the name's hash serves both. */
		public final int hashCode() {
		return this.name.hashCode();
	}



}

/*
 * Keeps the application's settings, history, saved entries and profile in static fields and stores
 * them in MIDP record stores. Each store holds its whole payload in record 1, written with
 * DataOutputStream and read back field by field in the same order, so each save method and its
 * load method must change together. loadEntries, loadSettings and loadProfile each call
 * validateVersion first. Unless the stored version equals the current MIDlet-Version, that call
 * deletes the data stores. loadSettings falls back to defaults when its record cannot be read, and
 * saveSettings then declines to write those defaults unless resetPending is set. Most load and
 * save methods are synchronized on the class.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

final class SaveStore {

    /**
     * Set by loadSettings. It is true when the state record could not be read and the defaults
     * were applied, and saveSettings then writes nothing unless resetPending is also true.
     */
    private static boolean usingDefaults = false;
    /**
     * Read from the MIDlet-Version application property by validateVersion, so it is null until
     * one of the load methods has run.
     */
    private static String appVersion; 
    private static Language locale;    
    private static String enteredWord;  
    private static TranslationDirection languagePair; 
    /**
     * Unlike enteredWord and languagePair, the lookup word and pair are kept only in memory,
     * because neither save method writes them.
     */
    private static String lookupWord; 
    private static TranslationDirection lookupPair; 
    /**
     * SavedEntry objects written by saveEntries and appended by loadEntries. Elements whose text
     * is null are left out when saving.
     */
    private static Vector entries = new Vector();
    /**
     * ItemRecord objects stored in the same record as entries, after them. Elements whose name is
     * null are left out when saving.
     */
    private static Vector items = new Vector();
    /**
     * Written first in the entries record and restored first by loadEntries.
     */
    private static int saveIndex = 0;
    private static boolean autoLanguage; 
    /**
     * Persisted in the state record. When true it lets saveSettings write even while usingDefaults
     * is set.
     */
    private static boolean resetPending = false; 
    private static boolean musicEnabled; 
    /**
     * articleIndex, highscoreName, lookupMode and shownBlocks are held only in memory, because no
     * save method writes them.
     */
    private static int articleIndex;
    private static boolean vibrationEnabled = true;
    private static String highscoreName;
    private static int lookupMode;
    private static int fontScale;
    private static int shownBlocks; 
    private static int productCount;
    
    /**
     * Setting this through setCurrentFileName clears sceneChanged.
     */
    private static String currentFileName;
    private static DictionaryMenu currentScene; 
    
   
    private static boolean sceneChanged;
    private static String targetLabel = null; 
    
    
  
    /**
     * Written with writeUTF right after saveIndex. It starts as an empty string, and a null here
     * would make writeUTF throw a NullPointerException that saveEntries does not catch.
     */
    private static String profileName = "";   
    private static int selectedIndex = -1; 
    private static int pendingCount = 0; 
    private static ProviderCatalog profile;
    
    /**
     * Optional. saveSettings writes a presence flag before it, and loadSettings reads a Placement
     * only when that flag is true, otherwise keeping the value it already had.
     */
    private static Placement checkpoint;
    
    
    
    static MarkupBuilder article;
    final static MarkupBuilder emptyLoader = new MarkupBuilder();
    final static MarkupBuilder defaultLoader = new DictionaryMenu();
    
    private static boolean tutorialDone = false; 
    
    /**
     * Rows of ints, each laid out as an identifier in slot 0 followed by its data. It is persisted
     * in the state record as a row count, then each row's length and values.
     */
    private static int[][] levelData;
    /**
     * Set in the finally block of loadProfile, so it becomes true after the first attempt whether
     * or not a profile was parsed.
     */
    private static boolean loadAttempted = false;

    protected static History articleHistory = new History();

    /**
     * Private, because every member is static.
     */
    private SaveStore() {
    }

    /**
     * Returns early only when record 1 of the version store holds a UTF string equal to the
     * current version. Every other case deletes the six stores below: a missing or empty store, an
     * unreadable record, or a different version. Each failed deletion, such as one for a store
     * that does not exist, is only printed. The method then writes the current version as the new
     * record.
     */
    private synchronized static void validateVersion(MIDlet mid) {
        appVersion = mid.getAppProperty("MIDlet-Version"); 
        RecordStore liste = null;
        try {
            // Opened without create, so a missing store raises RecordStoreNotFoundException, which
            // is caught and leads on to the deletions.
            liste = RecordStore.openRecordStore(AppConstants.versionKeyName, false);
            if (liste.getNumRecords() > 0) {
                byte[] byteArr = liste.getRecord(1);
                ByteArrayInputStream dataIn = new ByteArrayInputStream(byteArr);
                DataInputStream verStream = new DataInputStream(dataIn);
                String temp = verStream.readUTF();

                // compareTo returns 0 only for equal strings. On this return the finally block
                // still closes the store.
                if (0 == appVersion.compareTo(temp)) {
                    verStream.close();
                    dataIn.close();
                    return;
                } else {
                    verStream.close();
                    dataIn.close();
                }
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        } finally {
            if (liste != null)
                try {
                    liste.closeRecordStore();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
        }
        // Each deletion has its own try, so one failure does not stop the remaining deletions or
        // the rewrite of the version.
        try {
            RecordStore.deleteRecordStore(AppConstants.versionKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }
        try {
            RecordStore.deleteRecordStore(AppConstants.stateKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }
        try {
            RecordStore.deleteRecordStore(AppConstants.historyKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }
        try {
            RecordStore.deleteRecordStore(AppConstants.prcLoadingKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }

        try {
            RecordStore.deleteRecordStore(AppConstants.catalogKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }
        try {
            RecordStore.deleteRecordStore(AppConstants.smsCoinKeyName);
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException exa) {
            exa.printStackTrace();
        }
        try {
            // Opened with create. When the deletion above succeeded, the store starts empty, so
            // addRecord gives the version record ID 1, the ID read back on the next check.
            liste = RecordStore.openRecordStore(AppConstants.versionKeyName, true);
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            DataOutputStream ret = new DataOutputStream(buff);
            ret.writeUTF(appVersion);
            // The bytes are taken before the streams are closed, and closing a
            // ByteArrayOutputStream does not clear what it holds.
            byte[] array = buff.toByteArray();
            ret.close();
            buff.close();
            liste.addRecord(array, 0, array.length);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (IOException exc) {
            exc.printStackTrace();
        } finally {
            if (liste != null)
                try {
                    liste.closeRecordStore();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
        }
    }

    
 
    /**
     * Passes record 1 of the history store to DictionaryHistory.load as a DataInputStream. A
     * missing store or record is only printed. The method has no version check of its own, so
     * loadSettings runs validateVersion before calling it.
     */
    private synchronized static void loadHistory() {
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(AppConstants.historyKeyName,             false);
            // InvalidRecordIDException and RecordStoreNotFoundException are subclasses of
            // RecordStoreException, so their handlers must come before the general one.
            byte[] byteArr = kayitMagazasi.getRecord(1);
            ByteArrayInputStream dataIn = new ByteArrayInputStream(byteArr);
            DataInputStream veriOkuyucu = new DataInputStream(dataIn);

            DictionaryHistory.load(veriOkuyucu);

            veriOkuyucu.close();
            dataIn.close();
        } catch (InvalidRecordIDException exc) {
            exc.printStackTrace();
        } catch (RecordStoreNotFoundException exa) {
            exa.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException exb) {
            exb.printStackTrace();
        } finally {
            if (kayitMagazasi != null)
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Stores its layout as record 1 of the entries store, creating the store if needed: int
     * saveIndex, UTF profileName, entry count, the entries, item count, the items. loadEntries
     * reads that same order. Failures are only printed, so an exception before the record is
     * written leaves any earlier record in place.
     */
    public synchronized static void saveEntries() {
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(
                    AppConstants.prcLoadingKeyName, true);
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            DataOutputStream ret = new DataOutputStream(buff);

            ret.writeInt(saveIndex);
            ret.writeUTF(profileName);
            int bSaveBaslikSayi = entries.size();
            // Only entries with a text are written, so only they are counted.
            int yazilan = 0;
            for (int j = 0; j < bSaveBaslikSayi; j++)
                if (null != ((SavedEntry) entries.elementAt(j)).text)
                    yazilan++;
            // For example, three entries with a null text in the middle give a count of 2, and the
            // loop below writes only the first and third, so the reader finds exactly as many
            // entries as the count says.
            ret.writeInt(yazilan);

            for (int j = 0; j < bSaveBaslikSayi; j++) {
                SavedEntry item = (SavedEntry) (entries.elementAt(j));
                if (null != item.text)
                    item.write(ret);
            }
            
            // Items follow the same rule on name: the count written before them includes only the
            // items that the next loop writes.
            int sayac = items.size();
            yazilan = 0;
            for (int i = 0; i < sayac; i++)
                if (null != ((ItemRecord) items.elementAt(i)).name)
                    yazilan++;
            ret.writeInt(yazilan);
            
            for (int i = 0; i < sayac; i++) {
                ItemRecord item = (ItemRecord) (items.elementAt(i));
                if (null != item.name)
                    item.write(ret);
            }

            byte[] array = buff.toByteArray();

            // Record 1 is overwritten once it exists; otherwise addRecord creates the first
            // record.
            if (kayitMagazasi.getNumRecords() > 0)
                kayitMagazasi.setRecord(1, array, 0, array.length);
            else
                kayitMagazasi.addRecord(array, 0, array.length);
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e1) {
            e1.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (kayitMagazasi != null) {
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the version check first, so after a version change the entries store is gone and the
     * open below fails, leaving entries and items as they were. Otherwise it reads record 1 in
     * saveEntries' layout and appends each element to the existing vectors, which are not emptied
     * here. An IOException part way through keeps the elements already appended.
     */
    public synchronized static void loadEntries(MIDlet mid) {
        validateVersion(mid);
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(
                    AppConstants.prcLoadingKeyName, false);
            // Opened without create, so a run with no saved entries ends in the
            // RecordStoreNotFoundException handler.
            byte[] byteArr = kayitMagazasi.getRecord(1);
            ByteArrayInputStream dataIn = new ByteArrayInputStream(byteArr);
            DataInputStream veriOkuyucu = new DataInputStream(dataIn);

            saveIndex = veriOkuyucu.readInt();
            profileName = veriOkuyucu.readUTF();
            int bSaveBaslikSayi = veriOkuyucu.readInt();
            for (int sm = 0; sm < bSaveBaslikSayi; sm++) {
                SavedEntry entry = SavedEntry.read(veriOkuyucu);
                entries.addElement(entry);
            }

            int sayac = veriOkuyucu.readInt();
            for (int cm = 0; cm < sayac; cm++) {
                ItemRecord kayit = ItemRecord.read(veriOkuyucu);
                items.addElement(kayit);
            }

        } catch (RecordStoreNotFoundException exa) {
            exa.printStackTrace();
        } catch (RecordStoreException ex1) {
            ex1.printStackTrace();
        } catch (IOException exb) {
            exb.printStackTrace();
        } finally {
            if (kayitMagazasi != null) {
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    
    /**
     * Runs the version check and loads the history, then reads record 1 of the state store in
     * exactly the order saveSettings writes it. On success it clears usingDefaults and returns,
     * with the finally block still closing the store. Any caught failure falls through to the
     * defaults after the try. Those defaults do not cover levelData, tutorialDone, checkpoint or
     * the FrameScreen values, so anything already read into them stays.
     */
    public synchronized static void loadSettings(MIDlet mid) {
        validateVersion(mid);
        loadHistory();
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(AppConstants.stateKeyName, false);
            byte[] byteArr = kayitMagazasi.getRecord(1);
            ByteArrayInputStream dataIn = new ByteArrayInputStream(byteArr);
            DataInputStream veriOkuyucu = new DataInputStream(dataIn);
            locale = Language.read(veriOkuyucu);
            autoLanguage = veriOkuyucu.readBoolean();
            enteredWord = veriOkuyucu.readUTF();
            languagePair = TranslationDirection.read(veriOkuyucu);
            musicEnabled = veriOkuyucu.readBoolean();
            vibrationEnabled = veriOkuyucu.readBoolean();
            resetPending = veriOkuyucu.readBoolean();
            productCount = veriOkuyucu.readInt();
            
            // A count of 0 leaves levelData as it was. saveSettings writes 0 when levelData is
            // null.
            int levels = veriOkuyucu.readInt();
            if (levels > 0)
                levelData = new int[levels][];
            for (int j=0; j<levels; j++){
            	// A row saved as null was written with length 0, so it comes back as an empty
            	// array rather than null.
            	int levelSize = veriOkuyucu.readInt();
            	levelData[j] = new int[levelSize];
            	for(int k=0; k < levelSize; k++){
            		levelData[j][k] = veriOkuyucu.readInt();
            	}
            }
            tutorialDone = veriOkuyucu.readBoolean();
            
            boolean hasCheckpoint = veriOkuyucu.readBoolean();
           if(hasCheckpoint) checkpoint = Placement.read(veriOkuyucu);
            // Dividing by 1000.0 undoes the scaling in saveSettings: a stored 60000 comes back as
            // 60.0.
            FrameScreen.setFps((double) veriOkuyucu.readLong() / 1000.0);
            FrameScreen.setSampleCount(veriOkuyucu.readLong());
            fontScale = veriOkuyucu.readInt();
           
            veriOkuyucu.close();
            dataIn.close();
            
            
            usingDefaults = false;
            return;
        } catch (RecordStoreNotFoundException exa) {
        	exa.printStackTrace();
        } catch (RecordStoreException ex1) {
        	ex1.printStackTrace();
        } catch (IOException exb) {
        	exb.printStackTrace();
        } finally {
            if (kayitMagazasi != null)
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                	e.printStackTrace();
                }
        }
        
        // reading failed: fall back to the default settings
        usingDefaults = true;
        // Cleared so that, with usingDefaults set, saveSettings skips writing until
        // setResetPending(true) is called.
        resetPending = false;
        musicEnabled = true;
        locale = new Language("en");
        autoLanguage = true;
        enteredWord = "";
        languagePair = new TranslationDirection("en-en");
        vibrationEnabled = true;
        fontScale = 0x6;
        productCount = 121;
    }

    /**
     * Has DictionaryHistory.save write into a buffer and stores the bytes as record 1 of the
     * history store, creating the store on first use. loadHistory reads this record back.
     */
    public synchronized static void saveHistory() {
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(
                    AppConstants.historyKeyName, true);
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            DataOutputStream ret = new DataOutputStream(buff);
            DictionaryHistory.save(ret);
            byte[] array = buff.toByteArray();
            ret.close();
            buff.close();
            if (kayitMagazasi.getNumRecords() > 0)
                kayitMagazasi.setRecord(1, array, 0, array.length);
            else
                kayitMagazasi.addRecord(array, 0, array.length);
        } catch (RecordStoreException ex1) {
        	ex1.printStackTrace();
        } catch (IOException ex2) {
        	ex2.printStackTrace();
        } finally {
            if (kayitMagazasi != null)
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                	e.printStackTrace();
                }
        }
    }

    /**
     * Writes every persisted field into one buffer in the order loadSettings reads it and replaces
     * record 1 of the state store. locale, enteredWord and languagePair are written without a null
     * check, so they must be set before this runs, either by loadSettings or by their setters.
     */
    public synchronized static void saveSettings() {
        // For example, after a failed load usingDefaults is true and resetPending false, so this
        // returns. After setResetPending(true), the same call proceeds and stores resetPending as
        // true.
        if (usingDefaults && !resetPending) {
            return;
        }

        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(AppConstants.stateKeyName, true);
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            DataOutputStream ret = new DataOutputStream(buff);
            locale.write(ret);
            ret.writeBoolean(autoLanguage);
            ret.writeUTF(enteredWord);
            languagePair.write(ret);
            ret.writeBoolean(musicEnabled);
            ret.writeBoolean(vibrationEnabled);
            ret.writeBoolean(resetPending);
            ret.writeInt(productCount);
            
            // A null levelData is written as a count of 0, which loadSettings reads as nothing to
            // restore.
            if(levelData == null)
            	ret.writeInt(0);
            else {
            	ret.writeInt(levelData.length);
            	for(int i = 0; i < levelData.length; i++){
            		// A null row is written as length 0, so the row count still matches the rows
            		// that loadSettings loops over.
            		if(levelData[i] == null)
            			ret.writeInt(0);
            		else{
            			ret.writeInt(levelData[i].length);
            			for(int j=0;j<levelData[i].length; j++){
            				ret.writeInt(levelData[i][j]);
            			}
            		}
            	}
            }
            ret.writeBoolean(tutorialDone);
            
           // Presence flag for the optional checkpoint. loadSettings reads a Placement only when
           // the flag is true.
           ret.writeBoolean(null != checkpoint);
           if(checkpoint != null)
               checkpoint.write(ret);
            
            // Stored in thousandths, so 29.97 is stored as 29970.
            ret.writeLong((long) (FrameScreen.getFps() * 1000L));
            ret.writeLong(FrameScreen.getSampleCount());
            ret.writeInt(fontScale);
            
            byte[] array = buff.toByteArray();
            ret.close();
            buff.close();
            
            // Record 1 is replaced once it exists; otherwise it is added.
            if (kayitMagazasi.getNumRecords() > 0)
                kayitMagazasi.setRecord(1, array, 0, array.length);
            else
                kayitMagazasi.addRecord(array, 0, array.length);
        } catch (RecordStoreNotFoundException exa) {
        	exa.printStackTrace();
        } catch (RecordStoreException ex1) {
        	ex1.printStackTrace();
        } catch (IOException exb) {
        	exb.printStackTrace();
        } finally {
            if (kayitMagazasi != null)
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
        }
    }

   
    /**
     * Null until validateVersion has run through one of the load methods.
     */
    public synchronized static String getAppVersion() {
        return appVersion;
    }

    public synchronized static Language getLocale() {
        return locale;
    }

    public synchronized static String getEnteredWord() {
        return enteredWord;
    }

    public synchronized static TranslationDirection getLanguagePair() {
        return languagePair;
    }

    public synchronized static String getLookupWord() {
        return lookupWord;
    }

    public synchronized static TranslationDirection getLookupPair() {
        return lookupPair;
    }

    public synchronized static void setLocale(Language loc) {
        locale = loc;
    }

    public synchronized static void setEnteredWord(String word) {
        enteredWord = word;
    }

    public synchronized static void setLanguagePair(TranslationDirection lang) {
        languagePair = lang;
    }

    public synchronized static void setSaveIndex(int save) {
        saveIndex = save;
    }

    public synchronized static void setLookupWord(String word) {
        lookupWord = word;
    }

    public synchronized static void setLookupPair(TranslationDirection pair) {
        lookupPair = pair;
    }

    public synchronized static void setProfileName(String name) {
        profileName = name;
    }

    public synchronized static boolean getAutoLanguage() {
        return autoLanguage;
    }

    public synchronized static void setAutoLanguage(boolean flag) {
        autoLanguage = flag;
    }

    public synchronized static void setResetPending(boolean flag) {
        resetPending = flag;
    }

    public synchronized static boolean getResetPending() {
        return resetPending;
    }

    public synchronized static int getArticleIndex() {
        return articleIndex;
    }

    public synchronized static void setArticleIndex(int index) {
        articleIndex = index;
    }

    public synchronized static boolean getVibrationEnabled() {
        return vibrationEnabled;
    }

    public synchronized static void setVibrationEnabled(boolean flag) {
        vibrationEnabled = flag;
    }

    public synchronized static String getHighscoreName() {
        return highscoreName;
    }

    public synchronized static void setHighscoreName(String name) {
        highscoreName = name;
    }

    public synchronized static String getCurrentFileName() { 
        return currentFileName;
    }

    /**
     * Choosing a file clears sceneChanged and setCurrentScene sets it, so getSceneChanged tells
     * which of the two ran last.
     */
    public synchronized static void setCurrentFileName(String name) {
        currentFileName = name;
        sceneChanged = false;
    }

    public synchronized static int getLookupMode() {
        return lookupMode;
    }

    public synchronized static void setLookupMode(int mode) {
        lookupMode = mode;
    }

    /**
     * Finds the first row whose slot 0 equals identifier and copies the rest of that row into out.
     * It returns false if out or levelData is null, if a null row or the end comes first, or if
     * the row's length is not out.length + 1. In each false case out is left untouched. Example:
     * the row {7, 10, 20, 30}, identifier 7 and an out of length 3 fill out with 10, 20, 30 and
     * return true.
     */
    public synchronized static boolean readLevelData(int identifier, int[] out){
    	if(out == null)
    		return false;
    	
    	if(levelData == null)
    		return false;
    	
    	int goal = -1;
    	for(int i=0; i<levelData.length; i++){
    		// A null row is treated as the end of the filled rows, because writeLevelData fills
    		// the first null row it meets.
    		if(levelData[i] == null)
    			break;
    		if(levelData[i][0] == identifier){
    			goal = i;
    			break;
    		}
    	}
    	
    	if(-1 == goal){
    		return false;
    	}
    	else{
    		if(levelData[goal].length != out.length + 1)
    			return false;
    		System.arraycopy(levelData[goal], 1, out, 0, out.length);
    		return true;
    	}
    }
    
    /**
     * Writes identifier into slot 0 of a row and data after it. The row is the first one that is
     * null or already starts with identifier, or else a slot appended by growing levelData by one.
     * A new row gets four ints, so it accepts data of length 3 only. Example: with levelData null,
     * writeLevelData(5, {1, 2, 3}) creates one row holding {5, 1, 2, 3}.
     */
    public synchronized static void writeLevelData(int identifier, int[] data){
    	if(data == null)
    		return;
    	
    	if(levelData == null){
    		levelData = new int[1][];
    	}
    	
    	int hedef = -1;
    	//find out where to put the data
    	for(int j=0; j<levelData.length; j++){
    		//reuse the first empty slot
    		if(levelData[j] == null){
    			hedef = j;
    			break;
    		}
    		if(levelData[j][0] == identifier){
    			hedef = j;
    			break;
    		}
    	}
    	
    	// With no free or matching row, the old rows are copied into an array one longer and the
    	// new last slot is used. For example, three full rows with other identifiers give four
    	// rows and target index 3.
    	if(-1 == hedef){
    		int[][] yedek = levelData;
    		levelData = new int[yedek.length + 1][];
    		System.arraycopy(yedek, 0, levelData, 0, yedek.length);
    		hedef = yedek.length;
    		yedek = null;
    	}
    	
    	if(levelData[hedef] == null)
    		levelData[hedef] = new int[4];
    	
    	// Data whose length is not the row length minus one is not written. A row or slot created
    	// above stays in place.
    	if(levelData[hedef].length != data.length + 1)
    		return;
    	
    	levelData[hedef][0] = identifier;
    	
    	System.arraycopy(data,0,levelData[hedef], 1, data.length);	
    }
    
    public static boolean getTutorialDone(){
    	return tutorialDone;
    }
    
    public static void setTutorialDone(boolean flag){
    	tutorialDone = true;
    }
    
    public static int getFontScale(){
    	return fontScale;
    }
    
    public static void setFontScale(int scale){
    	fontScale = scale;
    }
    
    public static DictionaryMenu getCurrentScene() {
        return currentScene;
    }

    /**
     * Sets sceneChanged; setCurrentFileName clears it.
     */
    public static void setCurrentScene(DictionaryMenu newScene) {
        currentScene = newScene;
        sceneChanged = true;
    }

    public static boolean getSceneChanged() {
        return sceneChanged;
    }
    
    public static int getShownBlocks(){
    	return shownBlocks;
    }
    
    public static void setShownBlocks(int count){
    	shownBlocks = count;
    }
   
    public static String getPlaceholder(){
    	return null;
    }
    
    public static int getProductCount(){
    	return productCount;
    }
    
    public static void setProductCount(int count){
    	productCount = count;
    }

    public static String getTargetLabel() {
        return targetLabel;
    }

    public static void setTargetLabel(String label) {
        targetLabel = label;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }

    public static int getPendingCount() {
        return pendingCount;
    }

    public static void setPendingCount(int count) {
        pendingCount = count;
   }

    public static ProviderCatalog getProfile() {
        return profile;
    }

    public static void setProfile(ProviderCatalog prof) {
        profile = prof;
    }

    /**
     * Runs the version check, then parses record 1 of the profile store with
     * ProviderCatalog.parse. Any other Exception is caught without printing, and a failed parse
     * never reaches the assignment, so profile keeps its previous value. loadAttempted is set in
     * the finally block, however the attempt ends.
     */
    public static void loadProfile(MIDlet mid){
        validateVersion(mid); 
        RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(AppConstants.smsCoinKeyName, false);
            byte[] byteArr = kayitMagazasi.getRecord(1);
            ByteArrayInputStream dataIn = new ByteArrayInputStream(byteArr);
            DataInputStream veriOkuyucu = new DataInputStream(dataIn);
            profile = ProviderCatalog.parse(veriOkuyucu);
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (IOException ex1) {
            ex1.printStackTrace();
        } catch (Exception ex2){
        }
        finally{
            loadAttempted = true;
			if (kayitMagazasi != null)
				try {
					kayitMagazasi.closeRecordStore();
				} catch (RecordStoreException ex) {
					ex.printStackTrace();
				}
		}
    }

    /**
     * Does nothing while profile is null. Otherwise it writes the profile into a buffer and
     * replaces record 1 of the profile store, creating the store on first use. loadProfile reads
     * this record back through ProviderCatalog.parse.
     */
    public synchronized static void saveProfile() {
    	if(profile == null)
    		return;
    	
    	RecordStore kayitMagazasi = null;
        try {
            kayitMagazasi = RecordStore.openRecordStore(AppConstants.smsCoinKeyName, true);
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            DataOutputStream ret = new DataOutputStream(buff);
            
            if (null != profile) {
                profile.write(ret);
            }
            
            byte[] array = buff.toByteArray();
            ret.close();
            buff.close();
            
            if (kayitMagazasi.getNumRecords() > 0) {
                kayitMagazasi.setRecord(1, array, 0, array.length);
            } else {
                kayitMagazasi.addRecord(array, 0, array.length);
            }
            try {
                buff.close();
            } catch (IOException ex3) {
                ex3.printStackTrace();
            }
        } catch (RecordStoreException ex1) {
            ex1.printStackTrace();
        } catch (IOException ex2) {
            ex2.printStackTrace();
        } finally {
            if (kayitMagazasi != null) {
                try {
                    kayitMagazasi.closeRecordStore();
                } catch (RecordStoreException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

	public static Placement getCheckpoint() {
		return checkpoint;
	}

	public static void setCheckpoint(Placement checkpoint) {
		SaveStore.checkpoint = checkpoint;
	}
	
	/**
	 * True once loadProfile has run at least once, whether or not it set profile.
	 */
	public static boolean getLoadAttempted(){
		return loadAttempted;
	}
}

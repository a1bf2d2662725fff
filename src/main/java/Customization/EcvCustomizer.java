package Customization;

import SylaVio.SylaVio_2;

import UiSupport.EcvUserMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

import util.EcvDate;

/**
 * Permanent Preference Storage.
 *
 * Saves preference value into a permanent xml file.
 *
 */
public class EcvCustomizer {

    /**
     * Stack traces are attached to warnings only when INFO is loggable, although the messages are
     * logged at WARNING.
     */
    private static final Logger LOGGER = Logger.getLogger(EcvCustomizer.class.getCanonicalName());
    /** Separator between a key and the start position of one of its split parts. */
    private static final String NAME_SEPARATOR = "-";
    /** Maximum length of a string stored as one value. */
    private static final int MAX_VALUE_LENGTH = 2000;
    /**
     * Resolved against the user home directory by getPreferenceFile().
     */
    private static final String PREFERENCE_FILE = "Ipe.preferences";
    /**
     * Only the subtree under this node is exported to the file.
     */
    private static final String ROOT_PREFERENCE = "/DgsEcIpe";
    /** Absolute path of the preferences file, determined on first use. */
    private static String preferencesFilePath = null;
    /** Is the preference file is known to be loaded or does not exist? */
    private static boolean loadDone = false;
    /**
     * Created on first use and then reused for the lifetime of this instance.
     */
    private Preferences preferences;
    /** The class that has been customized. If provided, the path for the preferences is derived from this class. */
    private final Class<? extends EcvCustomizable> customizedClass;
    /** The path calculated from the complete preferenceKey, which is below the class name. */
    private final String pathBelowClass;
    /**
     * Static and shared by all instances, so the whole program uses a single save timer.
     */
    private static Timer saveTimer = null;
    /**
     * Set by save() and cleared by the timer tick that writes the file, so several changes between
     * ticks lead to one write.
     */
    private static boolean changesMade = false;

    /**
     * Constructor for sub-class.
     *
     * @param pathBelowClass Preference path relative to the user root node. Must not be null or empty.
     *
     * @deprecated use the other constructors.
     */
    @Deprecated
    public EcvCustomizer(final String pathBelowClass) {
        // Checked only by assert; with assertions disabled, a null path fails later in
        // preferences().
        assert pathBelowClass != null;
        assert !pathBelowClass.isEmpty();
        this.customizedClass = null;
        this.pathBelowClass = pathBelowClass;
    }

    /**
     * Constructor for sub-class.
     *
     * @param customizedClass Custmized class with .getClass().getCanonicalName() providing a class name path. Must not
     * be null. No path is required.
     */
    public EcvCustomizer(final Class<? extends EcvCustomizable> customizedClass) {
        assert customizedClass != null;
        this.customizedClass = customizedClass;
        this.pathBelowClass = null;
    }

    /**
     * Constructor for sub-class.
     *
     * @param customizedClass Class that has customizable features.
     * @param pathBelowClass Path below the class from which it has been descended. Must not be null or empty.
     */
    public EcvCustomizer(final Class<? extends EcvCustomizable> customizedClass, final String pathBelowClass) {
        assert customizedClass != null;
        assert pathBelowClass != null;
        assert !pathBelowClass.isEmpty();
        this.customizedClass = customizedClass;
        this.pathBelowClass = pathBelowClass;
    }

    /**
     * Constructor for sub-class.
     *
     * @param customizable Object whose class has customizable features.
     * @param pathBelowClass Path below the class from which it has been descended. Must not be null or empty.
     */
    public EcvCustomizer(final EcvCustomizable customizable, final String pathBelowClass) {
        assert customizable != null;
        assert pathBelowClass != null;
        assert !pathBelowClass.isEmpty();
        // Uses the runtime class, so each subclass gets its own node.
        customizedClass = customizable.getClass();
        this.pathBelowClass = pathBelowClass;
    }

    /**
     * Builds the node path, e.g. class a.b.C with path "x" gives "/DgsEcIpe/a.b.C/x". Paths from
     * the deprecated constructor are not placed under ROOT_PREFERENCE, so saveRoutine does not
     * write them to the file.
     */
    private Preferences preferences() {
        load();
        if (preferences == null) {
            if (customizedClass != null) {
                final String classPath = customizedClass.getCanonicalName();
                if (pathBelowClass != null) {
                    preferences = Preferences.userRoot().node(ROOT_PREFERENCE + "/" + classPath + "/" + pathBelowClass);
                } else {
                    preferences = Preferences.userRoot().node(ROOT_PREFERENCE + "/" + classPath);
                }
            } else if (pathBelowClass.startsWith("/")) {
                preferences = Preferences.userRoot().node(pathBelowClass);
            } else {
                preferences = Preferences.userRoot().node("/" + pathBelowClass);
            }
        }
        return preferences;
    }

    private static File getPreferenceFile() {
        if (preferencesFilePath == null) {
            preferencesFilePath = System.getProperty("user.home") + File.separator + PREFERENCE_FILE;
        }
        return new File(preferencesFilePath);
    }

    /**
     * The file is imported at most once. The flag is set before the attempt, so a missing or
     * unreadable file is not retried unless check() resets the flag.
     */
    private static synchronized void load() {
        if (loadDone) {
            return;
        }
        loadDone = true;
        final File file = getPreferenceFile();
        try (final InputStream inputStream = new FileInputStream(file)) {
            Preferences.importPreferences(inputStream);
            LOGGER.log(Level.INFO, "Load from preference file done: " + preferencesFilePath);
        } catch (FileNotFoundException ex) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.WARNING, "Preference file not found: " + preferencesFilePath, ex);
            } else {
                LOGGER.log(Level.WARNING, "Preference file not found: " + preferencesFilePath);
            }
            // if load does fail at this point, we can save to create the file and root node.
            save();
        } catch (InvalidPreferencesFormatException | IOException ex) {
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.WARNING, "Unable to load preference file: " + preferencesFilePath, ex);
            } else {
                LOGGER.log(Level.WARNING, "Unable to load preference file: " + preferencesFilePath);
            }
            // Same recovery as for a missing file: a scheduled save rewrites the file from the
            // current nodes.
            save();
        }
    }

    /**
     * Must be called in case of a userRoot node failure.
     *
     */
    public static void check() {
        // There should be a node below the root node.
        try {
            // Every setter and delete calls this, so if the root node disappears, the file is
            // imported again before the write.
            if (!Preferences.userRoot().nodeExists(ROOT_PREFERENCE)) {
                loadDone = false;
                load();
            }
        } catch (BackingStoreException ex) {
            LOGGER.log(Level.SEVERE, "Checking of preferences failed.", ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
        }
    }

    private static void saveRoutine() {
        try {
            // If the root node is missing, the file is left unchanged and the user is warned
            // instead.
            if (Preferences.userRoot().nodeExists(ROOT_PREFERENCE)) {
                final File file = getPreferenceFile();
                // The file is rewritten whole from the current subtree each time.
                try (final FileOutputStream stream = new FileOutputStream(file)) {
                    final Preferences pref = Preferences.userRoot().node(ROOT_PREFERENCE);
                    pref.exportSubtree(stream);
                }
                LOGGER.log(Level.INFO, "Save to preference file done: " + preferencesFilePath);
            } else {
                final String warning = "Preferences not available. No save to file done.";
                saveFailed(warning);
                LOGGER.log(Level.WARNING, warning);
            }
        } catch (BackingStoreException ex) {
            final String warning = "Saving of preferences failed.";
            saveFailed(warning);
            LOGGER.log(Level.SEVERE, warning, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
        } catch (IOException ex) {
            final String warning = "Unable to save preference file: " + preferencesFilePath;
            saveFailed(warning);
            LOGGER.log(Level.SEVERE, warning, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
        }
    }

    /**
     * Saves the preferences to a file immediately and stops the delayed saving.
     */
    public synchronized static void saveOnRestart() {
        // Requires an earlier save(). The cancelled timer stays assigned, so after this call
        // save() only sets changesMade and never starts a new timer.
        assert saveTimer != null;
        saveTimer.cancel();
        saveRoutine();
    }

    /**
     * Saves the preferences to a file. Saving is delayed by up to 3 seconds.
     */
    public synchronized static void save() {
        // The assignment runs only when assertions are enabled; then a later load() returns at
        // once without importing the file.
        assert ((loadDone = true) == true);
        changesMade = true;
        // The first save starts a timer with a 3 s delay and a 3 s period; each tick writes only
        // if changesMade is set.
        if (saveTimer == null) {
            saveTimer = new Timer();
            saveTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (changesMade == true) {
                        changesMade = false;
                        saveRoutine();
                    }
                }
            }, 3000, 3000);
        }
    }

    private static void saveFailed(final String warning) {
        EcvUserMessage.showMessageDialog(warning, "Saving preferences to file failed",
                EcvUserMessage.MessageType.WARNING_MESSAGE);
    }

    /**
     * Returns the default value, if no value is stored.
     */
    public final boolean getBoolean(final String value, final boolean def) {
        assert value != null;
        assert !value.isEmpty();
        return preferences().getBoolean(value, def);
    }

    /**
     * Returns the default value, if no value is stored. Allows more than one segment path.
     *
     * @param value1 Value below this name will be searched first.
     * @param value2 Then look for a folder below the first value.
     * @param def The default value if none could be found.
     * @return The value found, or the default value.
     */
    public final boolean getBoolean(final String value1, final String value2, final boolean def) {
        assert value1 != null;
        assert !value1.isEmpty();
        assert value2 != null;
        assert !value2.isEmpty();
        // The joined string is a single key in this node, not a child node; getFirstLevelKeyNames
        // splits it at "/".
        return preferences().getBoolean(value1 + "/" + value2, def);
    }

    /**
     * Returns the default value, if no value is stored.
     */
    public final int getInteger(final String value, final int def) {
        assert value != null;
        assert !value.isEmpty();
        return preferences().getInt(value, def);
    }

    /**
     * Returns the default value, if no value is stored.
     */
    public final double getDouble(final String value, final double def) {
        assert value != null;
        assert !value.isEmpty();
        return preferences().getDouble(value, def);
    }

    /**
     * Returns the default value, if no value is stored.
     */
    public final long getLong(final String value, final long def) {
        assert value != null;
        assert !value.isEmpty();
        return preferences().getLong(value, def);
    }

    /**
     * Returns the default value, if no value is stored. Allows more than one segment path.
     *
     * @param value1 Value below this name will be searched first.
     * @param value2 Then look for a folder below the first value.
     * @param def The default value if none could be found.
     * @return The value found, or the default value.
     */
    public final int getInteger(final String value1, final String value2, final int def) {
        assert value1 != null;
        assert !value1.isEmpty();
        assert value2 != null;
        assert !value2.isEmpty();
        return preferences().getInt(value1 + "/" + value2, def);
    }

    /**
     * May return null, if no default value is provided.
     *
     * @param key A key with no special characters in it.
     * @param def The default value if none could be found. May be null.
     * @return The value found, or the default value.
     */
    public final String getString(final String key, final String def) {
        assert key != null;
        assert !key.isEmpty();
        return getStringInternal(key, def);
    }

    /**
     * May return null, if no default value is provided. Allows more than one segment path.
     *
     * @param key1 Value below this name will be searched first.
     * @param key2 Then look for a folder below the first value.
     * @param def The default value if none could be found. May be null.
     * @return The value found, or the default value.
     */
    public final String getString(final String key1, final String key2, final String def) {
        assert key1 != null;
        assert !key1.isEmpty();
        assert key2 != null;
        assert !key2.isEmpty();
        return getStringInternal(key1 + "/" + key2, def);
    }

    /**
     * Loads the date saved for the given key.
     *
     * @param value Name of the date in the preferences.
     * @param defaultValue If no date could be loaded, the default is returned.
     * @return The stored date, or the default.
     */
    public final EcvDate getDate(final String value, final EcvDate defaultValue) {
        assert value != null;
        assert !value.isEmpty();
        // A missing key is read as "" and handed to the parser; both an empty date and a parse
        // error give the default.
        final String dateString = preferences().get(value, "");
        try {
            final EcvDate date = EcvDate.parseXmlValue(dateString);
            if (date.isEmpty()) {
                // if it is an empty date use the default value.
                return defaultValue;
            }
            return date;
        } catch (EcvDate.DateParseException e) {
            // if it is no date, use the default value.
            return defaultValue;
        }
    }

    /**
     * Deletes an existing customization, if it exists.
     *
     * @param path Identifies a key; all its split parts are deleted as well.
     */
    public final void delete(final String path) {
        assert path != null;
        assert !path.isEmpty();
        deleteInternal(path);
    }

    /**
     * Deletes an existing customization, if it exists
     *
     * This is a shortcut method that works only for 2 folder levels.
     */
    public final void delete(final String path1, final String path2) {
        assert path1 != null;
        assert !path1.isEmpty();
        assert path2 != null;
        assert !path2.isEmpty();
        deleteInternal(path1 + "/" + path2);
    }

    private void deleteInternal(final String path) {
        check();
        // Removes the unsplit value first, then every key starting with path + "-". This also
        // removes keys such as "path-x" that are not split parts.
        preferences().remove(path);
        try {
            for (final String key : preferences().keys()) {
                if (key.startsWith(path + NAME_SEPARATOR)) {
                    preferences().remove(key);
                }
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(EcvCustomizer.class.getName()).log(Level.SEVERE, null, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
            // Removing only the first part is enough: getStringInternal stops at the first missing
            // part and returns the default.
            preferences().remove(path + NAME_SEPARATOR + "0");
            save();
            return;
        }
        save();
    }

    /**
     * Removes multiple keys, e.g. for clearing all range keys of an editor.
     *
     * @param path represents the partial name of all keys, that start with the partial name.
     */
    public final void deleteTree(final String path) {
        check();
        try {
            for (final String key : preferences().keys()) {
                // Plain prefix match with no separator: "ab" also removes "abc", and an empty path
                // removes every key in the node.
                if (key.startsWith(path)) {
                    preferences().remove(key);
                }
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(EcvCustomizer.class.getName()).log(Level.SEVERE, null, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
            // Same fallback as deleteInternal: without part "-0" a split value reads as absent.
            preferences().remove(path + NAME_SEPARATOR + "0");
        }
        save();
    }

    public final void setBoolean(final String path, final boolean value) {
        assert path != null;
        assert !path.isEmpty();
        check();
        // check() runs before the write, so the root node exists again when the value is put.
        preferences().putBoolean(path, value);
        save();
    }

    public final void setBoolean(final String path1, final String path2, final boolean value) {
        assert path1 != null;
        assert !path1.isEmpty();
        assert path2 != null;
        assert !path2.isEmpty();
        check();
        preferences().putBoolean(path1 + "/" + path2, value);
        save();
    }

    public final void setInteger(final String path, final int value) {
        assert path != null;
        assert !path.isEmpty();
        check();
        preferences().putInt(path, value);
        save();
    }

    public final void setDouble(final String path, final double value) {
        assert path != null;
        assert !path.isEmpty();
        check();
        preferences().putDouble(path, value);
        save();
    }

    public final void setLong(final String path, final long value) {
        assert path != null;
        assert !path.isEmpty();
        check();
        preferences().putLong(path, value);
        save();
    }

    public final void setInteger(final String path1, final String path2, final int value) {
        assert path1 != null;
        assert !path1.isEmpty();
        assert path2 != null;
        assert !path2.isEmpty();
        check();
        preferences().putInt(path1 + "/" + path2, value);
        save();
    }

    public final void setString(final String path, final String value) {
        assert path != null;
        assert !path.isEmpty();
        check();
        setStringInternal(path, value);
        save();
    }

    public final void setString(final String path1, final String path2, final String value) {
        assert path1 != null;
        assert !path1.isEmpty();
        assert path2 != null;
        assert !path2.isEmpty();
        check();
        setStringInternal(path1 + "/" + path2, value);
        save();
    }

    private String getStringInternal(final String fullPath, final String defaultValue) {
        // find out wether the full path itself has been saved.
        final String[] keys;
        try {
            // Only when the key list is unavailable does this fall back to a direct read, which
            // ignores split parts.
            keys = preferences().keys();
        } catch (BackingStoreException ex) {
            Logger.getLogger(EcvCustomizer.class.getName()).log(Level.SEVERE, null, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
            // If key could not be found, the best we can do is return the default value.
            return preferences().get(fullPath, defaultValue);
        }
        // An unsplit key wins over any split parts left over from an earlier long value.
        for (final String key : keys) {
            if (key.equals(fullPath)) {
                return preferences().get(fullPath, defaultValue);
            }
        }
        // if the full path has not been found, we must assume, that it has been split.
        final StringBuilder longValue = new StringBuilder();
        // Parts are named by their start offset, e.g. "k-0", "k-2000", "k-4000"; reading stops at
        // the first offset with no key.
        int startPosition = 0;
        boolean partFound;
        do {
            partFound = false;
            final String splitPath = fullPath + NAME_SEPARATOR + startPosition;
            for (final String key : keys) {
                if (key.equals(splitPath)) {
                    longValue.append(preferences().get(splitPath, ""));
                    partFound = true;
                }
            }
            startPosition += MAX_VALUE_LENGTH;
        } while (partFound);
        // No parts found, so the default applies; stored parts are never empty.
        if (longValue.length() > 0) {
            return longValue.toString();
        } else {
            return defaultValue;
        }
    }

    /**
     * Values up to 2000 characters are stored under the key itself. A 4500-character value becomes
     * "k-0" (2000), "k-2000" (2000) and "k-4000" (500), and "k-6000" is then removed.
     */
    private void setStringInternal(final String fullPath, final String value) {
        check();
        // if full path value is too long to be stored as a whole, it must be split up into shorter parts.
        if (value != null && value.length() > MAX_VALUE_LENGTH) {
            // first delete, if any, the short version.
            preferences().remove(fullPath);
            // Parts of an older, longer value beyond the removed one may remain; the gap keeps
            // them from being read.
            int startPosition = 0;
            // write long version as multiple short versions.
            while (startPosition < value.length()) {
                // generate name.
                final String splitPath = fullPath + NAME_SEPARATOR + startPosition;
                // calculate length.
                int endPosition = startPosition + MAX_VALUE_LENGTH;
                if (endPosition > value.length()) {
                    endPosition = value.length();
                }
                // create part of total value.
                final String splitValue = value.substring(startPosition, endPosition);
                // save part.
                preferences().put(splitPath, splitValue);
                // calculate new start position.
                startPosition = startPosition + MAX_VALUE_LENGTH;
            }
            // remove a stale part directly after the last one, so that reading stops there.
            preferences().remove(fullPath + NAME_SEPARATOR + startPosition);
            save();
        } else if (value == null) {
            // a null value clears the setting, including any split parts.
            deleteInternal(fullPath);
        } else {
            // at this point, nothing has to be removed, because if an old key has been used, it is allready overwritten.
            preferences().put(fullPath, value);
            // Split parts from an earlier long value stay stored but are shadowed, because
            // getStringInternal checks the plain key first.
            save();
        }
    }

    /**
     * Stores a date as part of preferences.
     *
     * @param path Where to store the date.
     * @param newDateValue The new date value to be set.
     */
    public final void setDate(final String path, final EcvDate newDateValue) {
        assert path != null;
        assert !path.isEmpty();
        assert newDateValue != null;
        // An empty date is rejected only by assert; getDate treats a stored empty date as absent.
        assert !newDateValue.isEmpty();
        check();
        preferences().put(path, newDateValue.getXmlValue());
        save();
    }

    /**
     * Returns a collection of all the defined keys. This is not a list of all the defined values because a key can have
     * more than one value.
     *
     * @return All defined keys in sorted order.
     */
    public final Collection<String> getKeyNames() {
        // A TreeSet sorts the names and merges the parts of one split value into a single name.
        final Set<String> result = new TreeSet<>();
        final String[] keys;
        try {
            keys = preferences().keys();
        } catch (BackingStoreException ex) {
            Logger.getLogger(EcvCustomizer.class.getName()).log(Level.SEVERE, null, ex);
            SylaVio_2.logError(EcvCustomizer.class.getCanonicalName(), ex);
            return result;
        }
        for (final String key : keys) {
            result.add(extractExternalName(key));
        }
        return result;
    }

    /**
     * Returns a collection of the keys starting from the root level. Keys that are starting with the same key name in a
     * path are eliminated. Example 'DocumentDir/demo/book 2.pdf' and 'DocumentDir/demo/book 1.pdf' results in
     * 'DocumentDir'
     *
     * @return All defined keys at the root level.
     */
    public final Collection<String> getFirstLevelKeyNames() {
        final Collection<String> fullNames = getKeyNames();
        final TreeSet<String> result = new TreeSet<>();
        final Consumer<? super String> action = (final String fullName) -> {
            // A key without "/" is kept whole; a key starting with "/" yields "".
            final String[] parts = fullName.split("\\/");
            result.add(parts[0]);
        };
        fullNames.forEach(action);
        return result;
    }

    /**
     * Converts the full name into a name valid for external use. Removes the start position of a split part from the
     * end of the name.
     *
     * @param key A full name.
     * @return The key name without the split part suffix. Otherwise unchanged.
     */
    static String extractExternalName(final String key) {
        assert key != null;
        // String.split drops trailing empty strings, so "a-" gives one part and is returned
        // unchanged.
        final String[] parts = key.split(NAME_SEPARATOR);
        if (parts.length <= 1) {
            // if there is no separator or there is no proper key name.
            return key;
        }
        final String lastPart = parts[parts.length - 1];
        // Subtracting 2 assumes the suffix is exactly "-0".
        if (lastPart.equals("0")) {
            // first part of a split value: drop the "-0".
            return key.substring(0, key.length() - 2);
        } else if (lastPart.matches("[0-9]+[0]+")) {
            return key.substring(0, key.length() - lastPart.length() - 1);
        } else {
            return key;
        }
    }

    public final void addKey(final String value) {
        assert value != null;
        assert !value.isEmpty();
        check();
        // Creates a child node, not a key, so the name does not appear in getKeyNames().
        preferences().node(value);
        save();
    }
}

/*
 * Keeps one process-wide interface language and the string table paired with it, and turns message
 * keys into display text from that table. detectLocale reads the device locale property and keeps
 * only the part before the first dash. It passes the result to setLocale, which walks locales in
 * order and, on the first entry that isSameLanguage accepts, switches currentLocale and
 * currentTable together; with no match it retries with an "en" Language. getString then scans
 * currentTable for an exact key and returns the key itself when nothing matches. formatString and
 * replaceTokens fill placeholders in the returned text, and each language is bound to its table
 * only by its position in two parallel arrays.
 */
package unnamed;

/**
 * Localization class manages localization of application.
 *
 */
public final class Localization {
   
    

    /**
     * The constructor is private, so the class cannot be instantiated. Every method and field is
     * static, so all callers share the single current language and table held in currentLocale and
     * currentTable, and a switch made anywhere is seen everywhere.
     */
    private Localization() {
    }

    /**
     * Detect Locale.
     */
    public static void detectLocale() {
        // System.getProperty returns null when the platform does not define this Java ME property.
        // A defined value usually has a language part and a region part joined by a dash, such as
        // "ru-RU". A null value skips the trimming below and is handed unchanged to the Language
        // constructor on the last line of the method.
        String loc = System.getProperty("microedition.locale");
        // The null check only protects the indexOf call that follows. Without it, a device that
        // reports no locale would throw a NullPointerException here instead of reaching setLocale,
        // which is where the fallback to "en" lives.
        if (loc != null) {
            // Only the first dash counts, so a value with several parts, such as "sr-Latn-RS", is
            // also cut to its first part, "sr".
            int dash = loc.indexOf('-');
            // A value with no dash is used whole. For example "fr" stays "fr", while "de-DE"
            // becomes "de" on the next line.
            if (dash != -1) {
                // substring(0, dash) keeps the characters before the dash, so "ru-RU" with dash at
                // index 2 yields "ru". A value that begins with a dash, where dash is 0, would
                // leave an empty string here.
                loc = loc.substring(0, dash);
            }
        }
        // Every detection ends in setLocale, so choosing the table, the first-match order and the
        // "en" retry all happen there under the class lock. Whether a two-letter code such as "ru"
        // matches an entry of locales is decided by Language.isSameLanguage, not by this method.
        setLocale(new Language(loc ));
    }
    
    /**
     * Synchronized on the class like setLocale, so a reader never sees currentLocale from one
     * switch paired with currentTable from another.
     */
    public synchronized static Language getLocale() {
        // The returned object is the argument most recently accepted by setLocale, not the element
        // of locales it was matched against. Before any setLocale call it is locales[0], from the
        // field initializer at the end of the class.
        return currentLocale;
    }

    /**
     * Finds the table for a language by linear search over locales and installs both the language
     * and the table. When nothing matches, it calls itself again with a freshly built "en"
     * Language, so the final state depends on how that Language compares with the entries. The
     * nested call re-enters the class monitor it already holds, which Java allows because monitors
     * are reentrant.
     */
    public synchronized static void setLocale(Language locale) {
        // The loop stops at the lowest index whose entry accepts the argument. If two entries of
        // locales could both match one Language, the earlier one decides the table. Example: an
        // argument accepted only by locales[2], the "fren" entry, selects stringTables[2], which
        // is frenchStrings.
        for (int i=0; i<locales.length; ++i) {
            // The comparison is called on the stored entry with the argument as parameter, so the
            // meaning of a match comes from the Language implementation of the element in locales.
            if (locales[i].isSameLanguage(locale)) {
                // The table is picked by the same index i as the matching language. This is why
                // locales and stringTables must keep identical order and length, and why adding a
                // language means inserting into both arrays at the same position.
                currentTable = stringTables[i];
                // The caller's object is stored rather than locales[i]. getLocale therefore hands
                // back exactly what was set, for example a Language built from the trimmed device
                // code in detectLocale.
                currentLocale = locale;                
                // Returning here keeps the "en" retry below from running after a successful match.
                // Without it, every call would end by switching to the fallback language.
                return;
            }

        }
        // Default locale
        setLocale(new Language("en"));
    }
    
    /**
     * Returns the internal array itself, not a copy, so writing to an element would change what
     * setLocale can match and break the index pairing with stringTables. Callers must treat it as
     * read-only.
     */
    public static final Language[] getLocales() {
        // No lock is needed here because the field is final and nothing in this class writes into
        // the array after static initialization.
        return locales;
    }   
  
    
    /**
     * Translates a key through the table chosen by the last successful setLocale, or through
     * stringTables[0] before any call. Each lookup is a linear scan of the rows, so its cost grows
     * with the table size. The method is synchronized so that a concurrent setLocale cannot swap
     * currentTable out in the middle of a scan.
     */
    public synchronized static String getString(String key) {
        // Rows are visited in array order, so a key that appears twice in one table always
        // resolves to its first row. Row order has no other effect on the result.
        for(int i=0; i<currentTable.length; ++i) {
            // compareTo returns 0 only when the two strings are exactly equal, so matching is
            // case-sensitive: "shdd.Yes" does not find "shdd.yes". The key must not be null,
            // because String.compareTo(null) throws a NullPointerException as soon as one row is
            // compared. Every row needs a non-null element 0.
            if (0 == currentTable[i][0].compareTo(key))  {               
                // Element 1 of the row is the display text. For example, with russianStrings
                // current, getString("shdd.yes") returns "Да", and with frenchStrings current it
                // returns "Oui".
                return currentTable[i][1];
            }
        }
        // A missing translation returns the key instead of null or an exception, so gaps appear on
        // screen as raw keys. Example: "shdd.lang.short.Dutch" is present in germanStrings but in
        // none of the other translation tables here, so with russianStrings current the call
        // returns "shdd.lang.short.Dutch" itself.
        return key;
    }

    
    /**
     * Replaces each "%s" in format, from left to right, with the next element of args. It reads no
     * shared state, so it takes no lock. Surplus arguments are ignored, and placeholders left over
     * once args run out are kept as literal "%s" text.
     */
    public static String formatString(String format, String[] args) {
        // The result is built by repeated String concatenation, which copies the text on each
        // step. That is acceptable for the short messages in the tables.
        String result = "";
        // start marks the first character of format not yet copied into result.
        int start = 0;
        // Searching happens only in format, never in result. An argument that itself contains "%s"
        // is therefore inserted as plain text and is not filled again by a later argument.
        int pos = format.indexOf("%s");
        // i counts the arguments used so far and is the index of the next one.
        int i = 0;
        // The loop runs while another placeholder has been found. Setting pos to -1 is the only
        // way it stops, either when indexOf finds nothing more or when the arguments are used up.
        while (pos >= 0) {
            // When args has fewer elements than there are placeholders, the else branch ends the
            // loop early. Example: "sent %s of %s" with args {"2"} gives "sent 2 of %s", because
            // the tail copy on the final line keeps the second placeholder. args is read only
            // here, so a null args throws only when format contains "%s".
            if (i < args.length) {
                // Trace for "sent %s of %s" with args {"2","5"}. The first placeholder is at 5, so
                // result becomes "sent 2". The second is at 11, so substring(7, 11), which is " of
                // ", plus "5" makes "sent 2 of 5". A null element is appended as the text "null",
                // as Java string concatenation does.
                result += format.substring(start, pos) + args[i];
                // Advancing i here ties each argument to exactly one placeholder, in order.
                ++i;
                // Adding 2 skips the two characters "%" and "s", so the next copy starts right
                // after the placeholder just filled.
                start = pos + 2;
                // The search restarts at start, the position just after the last placeholder. Two
                // adjacent placeholders such as "%s%s" are therefore each found and filled once.
                pos = format.indexOf("%s", start);
            } else {
                // Ending the loop here leaves start at the first unfilled placeholder. The tail
                // copy below then keeps it, and everything after it, unchanged.
                pos = -1;
            }
        }
        // Copies whatever follows the last filled placeholder. When format ends with a filled
        // placeholder this is the empty string. When format contains no "%s" at all, start is
        // still 0 and the whole format is returned unchanged.
        result += format.substring(start, format.length());
        return result;
    }
    /**
     * Applies the pairs oldTokens[i] → newTokens[i] in index order, each replacing only the first
     * occurrence of its token in the text as it stands after the earlier pairs. Unlike
     * formatString, it matches arbitrary token strings rather than positional "%s" slots.
     */
    public static String replaceTokens(String format, String[] oldTokens, String[] newTokens) {
        // One buffer is reused for every pair. It is emptied with setLength(0) before each splice,
        // so text from an earlier replacement never leaks into the next one.
        StringBuffer sb = new StringBuffer();
        // The loop length comes from oldTokens only. newTokens is indexed only when a token is
        // found, so a newTokens array shorter than oldTokens throws ArrayIndexOutOfBoundsException
        // only when a token without a partner actually occurs in the text.
        for (int i=0; i<oldTokens.length; ++i)
        {
            // The search runs on the already-updated format, so later tokens can match text
            // inserted by earlier ones. Example: "A" with old {"A","B"} and new {"B","C"} gives
            // "C". Only the first hit is replaced, so "%n/%n" with {"%n"}→{"1"} gives "1/%n". An
            // empty token is found at index 0, which puts its replacement in front.
            int pos = format.indexOf(oldTokens[i]);
            // A token that does not occur leaves format as it is, and newTokens[i] is never read
            // for it.
            if (pos != -1) {
                // Clearing the length, rather than allocating a new buffer, keeps the storage
                // already grown by earlier splices.
                sb.setLength(0);
                // Copies everything before the match. Example: "Hello NAME!" with token "NAME"
                // found at 6 copies "Hello ".
                sb.append(format.substring(0, pos));
                // Inserts the replacement text. With newTokens[i] = "Ann" the buffer now holds
                // "Hello Ann".
                sb.append(newTokens[i]);
                // Skips past the old token by its own length, so tokens longer or shorter than
                // their replacements splice correctly. Here 6 + 4 = 10, so "!" is appended and the
                // result is "Hello Ann!".
                sb.append(format.substring(pos + oldTokens[i].length() ) );
                // Reassigning the parameter is what lets the next pair search the updated text
                // rather than the caller's original string.
                format = sb.toString();                
            }
        }
        // When no token occurs anywhere, the same String object that was passed in is returned.
        return format;        
    }    
    
    
 


    
    /**
     * The table used when setLocale matches locales[1], the "russ" entry. Each row is {key, text},
     * and getString reads element 0 and returns element 1. The "%s" slots must match what callers
     * pass to formatString; for example "shdd.freeSpace", "sms_sending" and
     * "shdd.cantFindPrcOnFlash" each hold two slots in every table here. In "shdd.help1.text", one
     * bare "%s" sits directly before a bullet, and "shdd.help.change.direction" is itself a bullet
     * line ending in a newline.
     */
    private static final String[][] russianStrings = {
        {"IDS_DOWNLOADABLE_DICTIONARIES", "Словари, доступные для загрузки"},
        {"IDS_SELECT_PRODUCT_FOR_DOWNLOAD","Выберите словарь для загрузки c сервера"},
        {"IDS_OTHER_DICTIONARY","Другие словари…"},
        {"IDS_CANGES_STR","Изменения:"},
        {"IDS_CONDITION_STR","Состояние:"},
        {"IDS_DESCRIPTION_STR","Описание:"},
        {"IDS_MENU_CHECK_UPDATES","Проверка обновлений"},
        {"IDS_MSG_USE_NEWEST_VERSION","Вы используете самую новую версию, обновление не требуется."},
        {"IDS_STATUS_CHECK_UPDATE_IN_PROGRESS","Идёт поиск обновлений на сервере…"},   
        
        {"shdd.about.activeDirection", "Aктивное направление: %s."},
        {"shdd.about.articles", "Количество статей: %s."},
        {"shdd.about.service.demo", "Доступ: демо."},
        {"shdd.about.service.payed", "Доступ: коммерчеcкий до %s."},
        {"shdd.about", "О программе"},        
        {"shdd.about_text0", "Верcия: %s\n"},
        {"shdd.about_text1", "© %s, 2011"},
        {"shdd.about_text2", "Сайт: "},
        {"shdd.about_text3", "mobile.vendor.example/Java/"},
        {"shdd.about_text4", "http://mobile.vendor.example/ru/Java/"},
        {"shdd.about_text5", "Поддержка: "},
        {"shdd.about_text6", "http://www.vendor.example/support."},
        {"shdd.about_text7", "База предоставлена: "},
        {"shdd.help_text", "1-предыдущая статья\n7-следующая статья\n3-страница вверх\n9-страница вниз"},
        {"shdd.back", "Назад"},
        {"shdd.buy", "Купить"},
        {"shdd.buy_now", "Да"},
        {"shdd.cancel", "Отмена"},
        {"shdd.cancelling", "Пожалуйста, подождите. Идет завершение соединения."},
        {"shdd.choose_action", "Выберите действие"},
        {"shdd.continue", "Продолжить"},
        {"shdd.demo", "Демо"},
        {"shdd.dictionaries", "Словари"},
        {"shdd.directions.from", "Перевод с"},
        {"shdd.directions.to", "Перевод на"},
        {"shdd.directions", "Направления"},
        {"shdd.done", "Готово "},
        {"shdd.error.critical", "Произошла критическая ошибка."},
        {"shdd.error.failed_to_connect","Невозможно соединиться с сервером. Проверьте настройки интернет-соединения для Java приложений. Для более подробной информации свяжитесь с Вашим оператором мобильной связи."},
        {"shdd.error.failed_to_login", "Не удалось авторизоваться на сервере. Повторить попытку?"},
        {"shdd.error.failed_to_update","Не удалось загрузить обновление. Пожалуйста, проверьте настройки Интернет. Для более подробной информации свяжитесь с Вашим оператором мобильной связи."},
        {"shdd.error.no_bases_for_direction","В используемом сервисе не предусмотрен перевод в данном направлении. Выберите другой сервис. "},
        {"shdd.error.no_serial", "Пожалуйста, введите регистрационный код."},
        {"shdd.error.no_word_entered", "Пожалуйста, введите слово для перевода."},
        {"shdd.error.whileparsing","Неправильный формат ответа от сервера. Пожалуйста, попробуйте обновить программу или обратитесь в службу технической поддержки."},               
        {"shdd.error","Ошибка!"},
        {"shdd.exit","Выход"},
        {"shdd.fontSize_10", "Средний"},
        {"shdd.fontSize_12", "Крупный"},
        {"shdd.fontSize_14", "Самый крупный"},
        {"shdd.fontSize_7", "Самый мелкий"},
        {"shdd.fontSize_8", "Мелкий"},
        {"shdd.go", "Перейти"},
        {"shdd.history", "История"},
        {"shdd.info.access_denied","Запрашиваемое действие было запрещено. Вам необходимо изменить права доступа приложения."},
        {"shdd.info","Информация"},        
        {"shdd.lang.Arabic", "Арабский"},
        {"shdd.lang.Bulgarian", "Болгарский"},
        {"shdd.lang.Catalan", "Каталанский"},
        {"shdd.lang.Croatian", "Хорватский"},
        {"shdd.lang.Czech", "Чешский"},
        {"shdd.lang.Danish", "Датский"},
        {"shdd.lang.Dutch", "Голландский"},
        {"shdd.lang.English", "Английский"},
        {"shdd.lang.Estonian", "Эстонский"},
        {"shdd.lang.French", "Французский"},
        {"shdd.lang.German", "Немецкий"},
        {"shdd.lang.Greek", "Греческий"},
        {"shdd.lang.Hebrew", "Иврит "},
        {"shdd.lang.Hungarian", "Венгерский"},
        {"shdd.lang.Italian", "Итальянский"},
        {"shdd.lang.Japanese", "Японский"},
        {"shdd.lang.Latin", "Латинский"},
        {"shdd.lang.Latvian", "Латвийский"},
        {"shdd.lang.Lithuanian", "Литовский"},
        {"shdd.lang.Norwegian", "Норвежский"},
        {"shdd.lang.Polish", "Польский"},
        {"shdd.lang.Portuguese", "Португальский"},
        {"shdd.lang.Romanian", "Румынский"},
        {"shdd.lang.Russian", "Русский"},
        {"shdd.lang.Serbian", "Сербский"},
        {"shdd.lang.Slovenian", "Словенский"},
        {"shdd.lang.Spanish", "Испанский"},
        {"shdd.lang.Swedish", "Шведский"},
        {"shdd.lang.Turkish", "Турецкий"},
        {"shdd.lang.Ukrainian", "Украинский"},
        {"shdd.lang.Basque", "Баскский"},
        {"shdd.lang.Uzbek", "Узбекский"},
        {"shdd.lang.Slovak", "Словацкий"},
        {"shdd.lang.Finnish", "Финский"},
        
        {"shdd.later", "Позже"},
        {"shdd.network_phase_0", "Пожалуйста, подождите..."},
        {"shdd.network_phase_1", "Открытие соединения..."},
        {"shdd.network_phase_2", "Ожидание ответа от сервера..."},
        {"shdd.network_phase_3", "Загрузка данных..."},
        {"shdd.network_phase_4", "Завершение передачи..."},
        {"shdd.next", "Следующий"},   
        {"shdd.no", "Нет"},
        {"shdd.ok", "Ok"},
        {"shdd.please_wait", "Пожалуйста, подождите..."},
        {"shdd.previous", "Предыдущий"},
        {"shdd.question.connect_to_internet", "Для корректной работы программы требуется доступ к Интернет."},
        {"shdd.question.direction", "Сменить направление перевода на обратное?"},
        {"shdd.question.invalid_direction", "Запрашиваемый язык не соответствует выбранному направлению перевода. Хотите выбрать другое направление?"},
        {"shdd.question.reverse_direction", "Введенное слово может быть переведено, используя обратное направление. Сменить направление?"},
        {"shdd.question", "Вопрос:"},
        {"shdd.reg_message","Если Вы зарегистрированный пользователь, Вы можете ввести регистрационный код."},
        {"shdd.registration","Регистрация"},
        {"shdd.retry", "Повторить"},
        {"shdd.search.enter_word", "Введите слово."},
        {"shdd.search.fuzzy_find", "Варианты"},
        {"shdd.search.history", "История"},
        {"shdd.search.morf_find", "Базовые формы"},  
        {"shdd.select", "Выбрать"},
        {"shdd.services", "Пакеты"},
        {"shdd.settings.advanced_options", "Дополнительные настройки"},
        {"shdd.settings.font_size", "Размер шрифта"},
        {"shdd.settings.initial_form_search", "Поиск базовых форм"},
        {"shdd.settings.locale.auto", "Автоматически"},
        {"shdd.settings.locale", "Язык интерфейса"},
        {"shdd.settings.show_menu_items", "Показать пункты меню"},
        {"shdd.settings.variants_search", "Поиск похожих слов"},
        {"shdd.settings.word_navigation_mode", "Показать курсор"},
        {"shdd.settings", "Настройки"},
        {"shdd.stop", "Стоп"},
        {"shdd.translate.ControlsHelpMenuItem", "Управление"},
        {"shdd.translate.hidecursor", "Скрыть курсор"},
        {"shdd.translate.showcursor", "Отобразить курсор"},
        {"shdd.translate", "Перевод"},        
        {"shdd.version", "Версия"},
        {"shdd.warning", "Внимание!"},
        {"shdd.yes", "Да"},
        {"shdd.out_of_memory", "Недостаточно памяти!"},
        {"shdd.menu", "Меню"},     
        
        
        {"shdd.help", "Помощь"},
        {"IDS_STR_DEMO_DICT", "Вы используете незарегистрированную версию словаря! Для регистрации воспользуйтесь соответствующим пунктом меню."},
        {"shdd.virtual.keyboard", "Виртуальная клавиатура"},
        {"shdd.help1.text", "Основная функция приложения – точный и подробный перевод наиболее часто употребляемых слов прямо в Вашем мобильном телефоне.\nДля Вашего удобства поддерживаются виртуальная клавиатура, многоязычный интерфейс, просмотр истории переводов и перевод слов внутри словарной статьи.\nУправление:\n• Для ввода слов используйте цифровую клавиатуру. Нажмите «1» чтобы вызвать системное поле ввода.\n• Чтобы стереть символ используйте кнопку #.\n• Для перемещения по списку слов используйте кнопки вверх-вниз. Чтобы перевести введенное слово нажмите на джойстик либо выберите соответствующий пункт меню.\n• Для навигации по словарной статье используйте кнопки влево-вправо чтобы перемещаться по словам, вверх-вниз чтобы перемещаться по строкам, 3-9 чтобы листать страницы.\n• Чтобы перевести неизвестное слово в словарной статье выделите его и нажмите джойстик или выберите соответствующий пункт меню.\nКоманды меню:\n• %s - получить перевод выбранного слова\n%s• %s - просмотр истории переводов\n• %s - изменение настроек приложения\n• %s - регистрация продукта\n• %s - проверить наличие обновлений в Интернете\n• %s - информация о приложении\n• %s - этот текст\n• %s - выход из приложения"},
        {"shdd.help.change.direction", "• %s - переключить направление перевода\n"},
        {"shdd.on", "Вкл."},
        {"shdd.off", "Выкл."},
        {"IDS_UNREGISTERED2", "Незарегистрированная копия! Пожалуйста, зарегистрируйтесь!"},
        {"IDS_REGISTERED", "Зарегистрированная копия."},
        {"IDS_INVALID_SN", "Введён неверный регистрационный код! Пожалуйста, проверьте его."},
        {"IDS_REGISTER_COMPLETE", "%s успешно зарегистрирован."},
        {"PLEASE_PUSH", "Пожалуйста, нажмите кнопку под стрелкой. Эта кнопка будет использована для управления меню."},
        {"Wizard", "Мастер определения кнопок меню"},
        {"IDS_CAP_DOWNLOAD", "Загрузить"},
        {"shdd.more", "Еще"},  
        
        {"shdd.loadBaseTut1", "В интернет-браузере на Вашем настольном компьютере перейдите по адресам и скачайте файлы словарных баз."},
        {"shdd.loadBaseTut2", "Cкопируйте файлы словарных баз, которые Вы загрузили на Ваш компьютер на Ваше устройство по одному из путей."},
        {"shdd.cantFindPrcOnFlash", "Не удалось найти файлы %s в %s Попробуйте повторить процесс копирования в другое место на Вашем устройстве."},
        {"shdd.moveBaseToStorageConfirm", "Словарные базы были обнаружены по пути %s Для того, чтобы при работе система не показывала предупредительные сообщения, рекомендуем переместить их во внутреннюю память устройства? Переместить базы во внутреннюю память?"},
        {"shdd.moveToStorage", "Идет перемещение словарных баз во внутреннюю память…"},
        {"shdd.moveToStorageFail", "Не удалось переместить файлы %s во внутреннюю память. "},
        {"shdd.loadBaseFail", "Не удалось закачать словарные базы на %s. Попробуйте освободить больше места либо выберите другой путь для сохранения."},
        {"shdd.baseLoading", "Идет загрузка словарных баз…"},
        {"shdd.freeSpace", "свободно %s из %s"},
        {"shdd.choosePrcLoc", "Для работы словаря необходимо установить словарные базы, которые будут сохранены на Вашем устройстве и в дальнейшем будут использоваться для получения переводов. Для Вашего устройства доступно 2 варианта скачивания и установки словарных баз:"},
        {"shdd.overAir", "Прямо на Ваше устройство"},
        {"shdd.overComp", "Через компьютер"},
        {"shdd.prcSize", "Размер словарных баз %s."},
        {"shdd.alreadyLoaded", "Уже загружено %s."},
        {"shdd.choosePrcSavePath", "Выберите путь для сохрания словарных баз."},
        {"shdd.internalMemory", "Встроенная память "},
        {"shdd.connectAttention", "Внимание! Для скачивания будет использовано мобильное интернет-соединение. Это может повлечь  дополнительные затраты на интернет-трафик согласно Вашему тарифному плану."},
        {"shdd.stopMessage", "Вы можете остановить загрузку, нажав кнопку Стоп. В дальнейшем загрузку можно будет продолжить с того момента, на котором она была прервана."},
        {"shdd.nextStep", "Далее"},
        {"shdd.freeSpaceNotAvailable", "Недостаточно места в %s. Освободите место и повторите процедуру."},
        {"shdd.fileSystemAccessError", "Ошибка доступа к файловой системе."},
        {"shdd.error.cant_write_to_storage", "Ошибка записи во внутреннюю память телефона."},
        {"shdd.error.cant_init_downloaded_prc", "Ошибка инициализации словарных баз."},
        {"shdd.hasMoreBlocks", "\n\nПожалуйста, нажмите «%s», чтобы увидеть следующую часть статьи."},
        {"shdd.interested", "Если Вам интересны другие программы для устройств Java, выберите «Перейти» или посетите:"},
        {"shdd.for", "для"}, 
        {"SELECT_COUNTRY", "Выбор страны"},
        {"change_operator", "Выбор оператора"},
        {"other operator", "Другой оператор"},
        {"update", "Обновление"},
        {"data_processing", "Обработка данных..."},
        {"updating_process", "Идет обновление..."},
            {"other_country", "Другая страна"},        
        {"sms_sending", "Идет отправка СМС (%s из %s)…"},
        {"suc_sms_count", "Количество успешно отпрвленных СМС: %s."},
        {"sms_to_send", "Осталось отправить: %s."},                
        {"sms_buy", "Вы можете приобрести регистрационный код с помощью СМС-сообщений. Приобести регистрационный код сейчас?"},                
        {"sms_sending_fail", "Не удалось отправить сообщение автоматически. Пожалуйста, попробуйте еще раз. При повторной попытке будут отправлены только недостающие сообщения."},                
        {"sms_info", "Процедура покупки успешно завершена. Cкоро вам придет сообщение с регистрационным кодом."},
        {"buy_via_sms","Купить через смс"},
        {"sms.already.1", "Вниание! Вы недавно уже пытались приобрести регистрационный код посредством отправки СМС-сообщения. Регистрационный код должен прийти в ответном сообщении. Если код не пришел в течение часа, пожалуйста, обратитесь по адресу:"},
        {"sms.already.2", "Если Вы уверены, что хотите повторить покупку, нажмите «Повторить». Для отмены операции, нажмите «Отмена»."},
    };
    
    private static final String[][] frenchStrings = {
        {"IDS_DOWNLOADABLE_DICTIONARIES","Dictionnaires téléchargeables"},
        {"IDS_SELECT_PRODUCT_FOR_DOWNLOAD","Choisissez le dictionnaire à télécharger sur le serveur"},
        {"IDS_OTHER_DICTIONARY","Autres dictionnaires…"},
        {"IDS_CANGES_STR","Changements:"},
        {"IDS_CONDITION_STR","Etat:"},
        {"IDS_DESCRIPTION_STR","Description:"},
        {"IDS_MENU_CHECK_UPDATES","Vérifier les mises à jour"},
        {"IDS_MSG_USE_NEWEST_VERSION","Vous utilisez la dernière version. Aucune mise à jour n'est nécessaire."},
        {"IDS_STATUS_CHECK_UPDATE_IN_PROGRESS","Recherche de mise à jour en cours…"},
        {"shdd.about.activeDirection","Direction active: %s."},
        {"shdd.about.articles","Nombre d'articles: %s. "},
        {"shdd.about.service.demo","Accès: d'essai."},
        {"shdd.about.service.payed","Accès: complet  jusqu'à %s."},
        {"shdd.about","À propos de"},
        {"shdd.about_text0","Version: %s"},
        {"shdd.about_text1","© %s, 2011"},
        {"shdd.about_text2","Wap: "},
        {"shdd.about_text3","mobile.vendor.example/Java/"},
        {"shdd.about_text4","http://mobile.vendor.example/fr/Java/"},
        {"shdd.about_text5","Assistance: "},
        {"shdd.about_text6","http://www.vendor.example/support."},
        {"shdd.about_text7","Fourni par: "},
        {"shdd.help_text","1-article précédente\n7-article suivante\n3-page d'en haut\n9-page d'en bas"},
        {"shdd.back","Arrière"},
        {"shdd.buy","Acheter"},
        {"shdd.buy_now","Oui"},
        {"shdd.cancel","Annuler"},
        {"shdd.cancelling","Veuillez attendre. Déconnexion en cours."},
        {"shdd.choose_action","Choisir une action"},
        {"shdd.continue","Continuer"},
        {"shdd.demo","Essai"},
        {"shdd.dictionaries","Dictionnaires"},
        {"shdd.directions.from","De"},
        {"shdd.directions.to","Vers"},
        {"shdd.directions","Directions"},
        {"shdd.done","Terminé"},
        {"shdd.error.critical","Une erreur critique est survenue."},
        {"shdd.error.failed_to_connect", "Connexion au serveur impossible. Veuillez contrôler les paramètres de connexion Java Internet. Pour en savoir plus, veuillez contacter votre prestataire de services pour portables."},
        {"shdd.error.failed_to_login","Autorisation sur serveur rejetée. Voulez-vous essayer une autre fois?"},        
        {"shdd.error.failed_to_update","Téléchargement de la mise à niveau impossible. Veuillez contacter le paramétrage de votre connexion Internet. Pour en savoir plus, veuillez contacter votre prestataire de services pour portables."},
        {"shdd.error.no_bases_for_direction","Le service que vous utilisez ne prend pas en charge ce sens de traduction. Choisir un autre service."},
        {"shdd.error.no_serial","Veuillez saisir le code d'enregistrement."},
        {"shdd.error.no_word_entered","Veuillez saisir un mot à traduire."},
        {"shdd.error.whileparsing", "Réponse inattendue du serveur. Essayez de mettre à jour le programme ou de contacter notre service d'aide à la clientèle."},               
        {"shdd.error","Erreur!"},
        {"shdd.exit","Quitter"},
        {"shdd.fontSize_10","Moyenne"},
        {"shdd.fontSize_12","Grande"},
        {"shdd.fontSize_14","La plus grande"},
        {"shdd.fontSize_7","La plus petite"},
        {"shdd.fontSize_8","Petite"},
        {"shdd.go","Aller"},
        {"shdd.history","Histoire"},
        {"shdd.info.access_denied", "Accès refusé. Vous devez modifier les permissions de l'application."},
        {"shdd.info","Infos"},
        {"shdd.lang.Arabic","Arabe"},
        {"shdd.lang.Bulgarian","Bulgare"},
        {"shdd.lang.Catalan","Catalan"},
        {"shdd.lang.Croatian","Croate"},
        {"shdd.lang.Czech","Tchèque"},
        {"shdd.lang.Danish","Danois"},
        {"shdd.lang.Dutch","Hollandais"},
        {"shdd.lang.English","Anglais"},
        {"shdd.lang.Estonian","Estonien"},
        {"shdd.lang.French","Français"},
        {"shdd.lang.German","Allemand"},
        {"shdd.lang.Greek","Grec"},
        {"shdd.lang.Hebrew","Hébreu"},
        {"shdd.lang.Hungarian","Hongrois"},
        {"shdd.lang.Italian","Italien"},
        {"shdd.lang.Japanese","Japonais"},
        {"shdd.lang.Latin","Latin"},
        {"shdd.lang.Latvian","Letton"},
        {"shdd.lang.Lithuanian","Lithuanien"},
        {"shdd.lang.Norwegian","Norvégien"},
        {"shdd.lang.Polish","Polonais"},
        {"shdd.lang.Portuguese","Portugais"},
        {"shdd.lang.Romanian","Roumain"},
        {"shdd.lang.Russian","Russe"},
        {"shdd.lang.Serbian","Serbe"},
        {"shdd.lang.Slovenian","Slovène"},
        {"shdd.lang.Spanish","Espagnol"},
        {"shdd.lang.Swedish","Suédois"},
        {"shdd.lang.Turkish","Turc"},
        {"shdd.lang.Ukrainian","Ukrainien"},
        {"shdd.lang.Basque","Basque"},
        {"shdd.lang.Uzbek","Ouzbek"},
        {"shdd.lang.Slovak","Slovaque"},
        {"shdd.lang.Finnish","Finnois"},                       
        {"shdd.later","Plus tard"},
        {"shdd.network_phase_0","Veuillez attendre..."},
        {"shdd.network_phase_1","Connexion en cours..."},
        {"shdd.network_phase_2","Attendre la réponse du serveur..."},
        {"shdd.network_phase_3","Données en cours de téléchargement..."},
        {"shdd.network_phase_4","Transfert en cours..."},
        {"shdd.next","Suivant"},
        {"shdd.no","Non"},
        {"shdd.ok","OK"},
        {"shdd.please_wait","Veuillez attendre..."},
        {"shdd.previous","Précédent"},
        {"shdd.question.connect_to_internet","Une connexion Internet est requise pour que l'application fonctionne correctement."},
        {"shdd.question.direction","Voulez-vous inverser le sens de traduction?"},
        {"shdd.question.invalid_direction","Le mot saisi ne correspond pas au sens de traduction choisi. Voulez-vous sélectionner un autre sens?"},
        {"shdd.question.reverse_direction","Le mot saisi ne peut être traduit qu\'en utilisant le sens inverse de traduction. Voulez-vous inverser le sens de traduction?"},
        {"shdd.question","Question:"},
        {"shdd.reg_message","Si vous êtes un utilisateur enregistré, saisissez votre code d\'enregistrement."},
        {"shdd.registration","Enregistrement"},
        {"shdd.retry","Nouvel essai"},
        {"shdd.search.enter_word","Saisir un mot."},
        {"shdd.search.fuzzy_find","Variantes"},
        {"shdd.search.history","Historique"},
        {"shdd.search.morf_find","Formes de base"},
        {"shdd.select","Sélectionner"},
        {"shdd.services","Paquets"},
        {"shdd.settings.advanced_options","Paramètres avancés"},
        {"shdd.settings.font_size","Taille de police"},
        {"shdd.settings.initial_form_search","Recherche des formes de base"},
        {"shdd.settings.locale.auto","Automatiquement"},
        {"shdd.settings.locale","Langue d\'interface"},
        {"shdd.settings.show_menu_items","Afficher les objets de menu"},
        {"shdd.settings.variants_search","Variantes"},
        {"shdd.settings.word_navigation_mode","Montrer le pointeur"},
        {"shdd.settings","Paramètres"},
        {"shdd.stop","Arrêter"},
        {"shdd.translate.ControlsHelpMenuItem","Contrôles"},
        {"shdd.translate.hidecursor","Masquer le pointeur"},
        {"shdd.translate.showcursor","Montrer le pointeur"},
        {"shdd.translate","Traduire"},
        {"shdd.version","Version:"},
        {"shdd.warning","Attention!"},
        {"shdd.yes","Oui"},
        {"shdd.virtual.keyboard","Clavier virtuel"},
        {"shdd.out_of_memory","Manque de mémoire!"},
        {"shdd.menu","Menu"},
        {"shdd.on","Allumer"},
        {"shdd.off","Eteindre"},

        {"IDS_STR_DEMO_DICT","Vous utilisez une version non enregistrée du dictionnaire! Merci de sélectionner «Enregistrement» dans le menu pour enregistrer votre copie."},
        {"shdd.help1.text","La fonction principale de cette application  - une traduction exacte et détaillée des mots les plus fréquemment utilisés, directement dans votre téléphone portable.\nPour votre confort, l\'application prend le clavier virtuel, l\'interface multilingue, l\'affichage de l\'historique des traductions, et la traduction de mots à l\'intérieur même d\'un article du dictionnaire.\nUtilisation:\n• Afin d\'entrer un nouveau mot, utiliser le clavier numérique. Appuyez sur «1» pour faire apparaître la zone de texte.\n• Afin d\'effacer un symbole, utiliser la touche #.\n• Afin de vous déplacer le long de la liste des mots, utiliser les touches «en haut»-«en bas». Pour déplacer un mot introduit, appuyez sur le joystick, ou alors choisissez l\'option correspondante dans le menu.\n• Afin de naviguer dans l\'article du dictionnaire, utiliser les touches «droite»-«gauche» pour vous déplacer entre les mots, «en haut»-«en bas» pour vous déplacer entre les lignes, 3-9 afin de naviguer entre les pages.\n• Afin de déplacer un mot inconnu d\'un article du dictionnaire, sélectionnez-le et appuyez sur le joystick, ou choisissez l\'option correspondante dans le menu.\nLes options du menu:\n• %s - obtenir la traduction du mot sélectionné\n%s• %s - visionner l\'historique des traductions\n• %s - modifier les réglages de l\'application\n• %s - enregistrement du produit\n• %s - vérifiez si de nouvelles mises à jour sont disponibles en ligne\n• %s - informations sur l\'application\n• %s - ce texte\n• %s - quitter l\'application"},
        {"shdd.help.change.direction","• %s - changer la direction de la traduction\n"},        
        
        {"shdd.help","Aide"},
        {"IDS_UNREGISTERED2", "Copie non enregistrée. Merci de vous enregistrer!"},
        {"IDS_REGISTERED", "Copie enregistrée."},
        {"IDS_INVALID_SN","Le code d\'enregistrement saisi est incorrect. Merci de le vérifier."},
        {"IDS_REGISTER_COMPLETE","%s est enregistré."},
        {"Wizard", "Assistant relatif aux boutons du menu."},
        {"PLEASE_PUSH", "Veuillez appuyer sur le bouton situé en dessous de la flèche. Ce bouton sera utilisé pour le menu."},
        
        {"IDS_CAP_DOWNLOAD","Télécharger"},
        {"shdd.more","Plus"},                
        {"shdd.loadBaseTut1","Veuillez consulter les sites Web à l’aide du navigateur Internet de votre PC, et téléchargez les bases de données de dictionnaire."},
        {"shdd.loadBaseTut2","Veuillez copier les bases de données de dictionnaire que vous avez téléchargées dans l\'un des emplacements possibles."},
        {"shdd.cantFindPrcOnFlash","Impossible de trouver les fichiers %s dans %s Veuillez essayer d’enregistrer les fichiers dans un autre emplacement de votre téléphone."},

        {"shdd.moveBaseToStorageConfirm","Les bases de données de dictionnaire ont été trouvées dans %s Pour ne plus recevoir de messages du système, nous vous recommandons de copier les bases de données de dictionnaire dans la mémoire interne. Voulez-vous copier les fichiers dans la mémoire interne?"},
        {"shdd.moveToStorage","Copie des bases de données de dictionnaire vers la mémoire interne..."},
        {"shdd.moveToStorageFail","Impossible de copier les fichiers %s dans la mémoire interne."},
        {"shdd.loadBaseFail","Impossible de télécharger les bases de données de dictionnaire sur %s. Veuillez libérer de l’espace mémoire dans le répertoire spécifié, ou changez de répertoire."},

        
        {"shdd.baseLoading","Téléchargement des bases de données de dictionnaire…"},
        {"shdd.freeSpace","Espace libre: %s sur %s"},
        {"shdd.choosePrcLoc","Pour une utilisation correcte du dictionnaire, veuillez installer les bases de données de dictionnaire. Il existe 2 possibilités pour télécharger et installer les bases de données:"},
        {"shdd.overAir","Directement sur votre téléphone"},
        {"shdd.overComp","À l’aide d\'un PC"},
        {"shdd.prcSize","La taille des bases de données de dictionnaire est de %s."},
        {"shdd.alreadyLoaded","%s ont déjà été téléchargés."},
        {"shdd.choosePrcSavePath","Sélectionnez l’emplacement dans lequel vous souhaitez enregistrer les bases de données de dictionnaire."},
        {"shdd.internalMemory","Mémoire interne "},
        {"shdd.connectAttention","Attention\u00a0! Une connexion au réseau est nécessaire pour effectuer le téléchargement. Des coûts supplémentaires pour la connexion peuvent être appliqués, en fonction de votre forfait."},
        {"shdd.stopMessage","Appuyez sur le bouton Arrêt pour abandonner le téléchargement. Vous pourrez reprendre le téléchargement ultérieurement."},
        {"shdd.nextStep","Suivant"},
        {"shdd.freeSpaceNotAvailable","Il n’y a pas assez d’espace mémoire dans %s. Libérez de l’espace mémoire, puis réessayez."},
        {"shdd.fileSystemAccessError","Accès au système de fichiers refusé."},
        {"shdd.error.cant_write_to_storage","Impossible de sauvegarder les données dans la mémoire interne."},

        {"shdd.error.cant_init_downloaded_prc","Erreur de démarrage des bases de données de dictionnaire."},
        {"shdd.hasMoreBlocks","\n\nVeuillez cliquer sur «%s» pour visualiser la suite de l’article."},
        {"shdd.interested","Si vous vous intéressez à d\'autres logiciels pour des appareils avec Java, choisissez «Aller»"},
        {"shdd.for","pour"},
        {"SELECT_COUNTRY", "Sélectionnez pays"},
        {"change_operator", "Choisissez un fournisseur"},
        {"other operator", "Autre fournisseur"},
        {"update", "Mettre à jour"},
        {"data_processing", "Traitement en cours…"},
        {"updating_process", "Mise à jour en cours…"},        
            {"other_country", "Autre pays"},        
        {"sms_sending", "Envoi de SMS en cours (%s sur %s)…"},
        {"suc_sms_count", "Nombre de SMS envoyés: %s."},
        {"sms_to_send", "Nombre de SMS à envoyer: %s."},                
        {"sms_buy", "Vous pouvez acquérir un code d\'enregistrement par l\'envoi de SMS. Voulez-vous acquérir ce code maintenant?"},                                
        
        {"sms_sending_fail", "Impossible d’envoyer un SMS automatiquement. Veuillez réessayer ultérieurement. Si vous faites une autre tentative de souscription, seuls les messages restants seront envoyés."},                
        {"sms_info", "La procédure de souscription s’est parfaitement déroulée. Vous allez recevoir un message contenant le code d’enregistrement."},
        {"buy_via_sms","Acheter par SMS"},
        {"sms.already.1","Attention ! Vous avez déjà tenté d\'acquérir un code d\'enregistrement par SMS. Vous devriez recevoir un SMS contenant un code d’enregistrement. Si vous n’avez pas reçu ce message, veuillez suivre le lien suivant:"},
        {"sms.already.2", "Si vous voulez acquérir un code d\'enregistrement supplémentaire, appuyez sur «Nouvel essai», si vous voulez annuler l\'opération, appuyez sur «Annuler»."},
    };
    
    /**
     * The table for locales[3], the "ital" entry. When editing a translation, keep the number and
     * order of "%s" slots equal to those in the other tables. formatString fills slots strictly by
     * position, so a dropped slot loses an argument and an extra one stays as literal "%s" on
     * screen.
     */
    private static final String[][] italianStrings = {
        {"IDS_DOWNLOADABLE_DICTIONARIES","Dizionari scaricabili"},
        {"IDS_SELECT_PRODUCT_FOR_DOWNLOAD","Selezionare un dizionario per il download dal server "},
        {"IDS_OTHER_DICTIONARY","Altri dizionari…"},
        {"IDS_CANGES_STR","Modifiche:"},
        {"IDS_CONDITION_STR","Stato:"},
        {"IDS_DESCRIPTION_STR","Descrizione:"},
        {"IDS_MENU_CHECK_UPDATES","Controlla aggiornamenti"},
        {"IDS_MSG_USE_NEWEST_VERSION","La versione utilizzata è la più recente. Aggiornamento non richiesto."},
        {"IDS_STATUS_CHECK_UPDATE_IN_PROGRESS","Ricerca di aggiornamenti in corso…"},
        {"shdd.about.activeDirection","Direzione attiva: %s."},
        {"shdd.about.articles","Numero di articoli: %s."},
        {"shdd.about.service.demo","Accesso: demo."},
        {"shdd.about.service.payed","Accesso: commerciale fino al %s."},
        {"shdd.about","Dettagli"},
        {"shdd.about_text0","Versione: %s\n"},
        {"shdd.about_text1","© %s, 2011"},
        {"shdd.about_text2","Wap: "},
        {"shdd.about_text3","mobile.vendor.example/Java/"},
        {"shdd.about_text4","http://mobile.vendor.example/it/Java/"},
        {"shdd.about_text5","Supporto: "},
        {"shdd.about_text6","http://www.vendor.example/support."},
        {"shdd.about_text7","Fornito da: "},
        {"shdd.help_text","1-voce precedente\n7-voce successiva\n3-pagina in alto\n9-pagina in basso"},
        {"shdd.back","Indietro"},
        {"shdd.buy","Comprare"},
        {"shdd.buy_now","Sì"},
        {"shdd.cancel","Cancella"},
        {"shdd.cancelling","Attendere... Sconnessione in corso"},
        {"shdd.choose_action","Scegli azione"},
        {"shdd.continue","Continua"},
        {"shdd.demo","Prova"},
        {"shdd.dictionaries","Dizionari"},
        {"shdd.directions.from","Da"},
        {"shdd.directions.to","A "},
        {"shdd.directions","Direzioni"},
        {"shdd.done","Fatto"},
        {"shdd.error.critical","Verificato Errore critico"},
        {"shdd.error.failed_to_connect","Impossibile collegarsi al server. Controlla le impostazione di connessione Java Internet. Per più informazioni contatta il servizio provider."},
        {"shdd.error.failed_to_login","Autorizzazione al server fallita. Riprovare?"},
        {"shdd.error.failed_to_update","Impossibile scaricare aggiornamenti. Controlla le impostazione di connessione Internet. Per più informazioni contatta il servizio provider."},
        {"shdd.error.no_bases_for_direction","Il servizio in 'uso non supporta questa direzione della traduzione. Scegli un'altro servizio."},
        {"shdd.error.no_serial","Inserisci codice di registro"},
        {"shdd.error.no_word_entered","Inserisci la parola per tradurre"},
        {"shdd.error.whileparsing", "Risposta inaspettata dal server. Riprova ad aggiornare il programma o contatta il Servizio Clienti."},               
        {"shdd.error","Errore!"},
        {"shdd.exit","Esci"},
        {"shdd.fontSize_10","Medio"},
        {"shdd.fontSize_12","Grande"},
        {"shdd.fontSize_14","Il più grande"},
        {"shdd.fontSize_7","Il più piccolo"},
        {"shdd.fontSize_8","Piccolo"},
        {"shdd.go","Vai"},
        {"shdd.history","Storia"},
        {"shdd.info.access_denied","Accesso è respinto. Bisogna modificare autorizzazione all'applicazione"},
        {"shdd.info","Info"},
        {"shdd.lang.Arabic","Arabo"},
        {"shdd.lang.Bulgarian","Bulgaro"},
        {"shdd.lang.Catalan","Catalano"},
        {"shdd.lang.Croatian","Croato"},
        {"shdd.lang.Czech","Ceco"},
        {"shdd.lang.Danish","Danese"},
        {"shdd.lang.Dutch","Olandese"},
        {"shdd.lang.English","Inglese"},
        {"shdd.lang.Estonian","Estone"},
        {"shdd.lang.French","Francese"},
        {"shdd.lang.German","Tedesco"},
        {"shdd.lang.Greek","Greco"},
        {"shdd.lang.Hebrew","Ebreo"},
        {"shdd.lang.Hungarian","Ungherese"},
        {"shdd.lang.Italian","Italiano"},
        {"shdd.lang.Japanese","Giapponese"},
        {"shdd.lang.Latin","Latino"},
        {"shdd.lang.Latvian","Lettone"},
        {"shdd.lang.Lithuanian","Lituano"},
        {"shdd.lang.Norwegian","Norvegese"},
        {"shdd.lang.Polish","Polacco"},
        {"shdd.lang.Portuguese","Portughese"},
        {"shdd.lang.Romanian","Romeno"},
        {"shdd.lang.Russian","Russo"},
        {"shdd.lang.Serbian","Serbo"},
        {"shdd.lang.Slovenian","Sloveno"},
        {"shdd.lang.Spanish","Spagnolo"},
        {"shdd.lang.Swedish","Svedese"},
        {"shdd.lang.Turkish","Turco"},
        {"shdd.lang.Ukrainian","Ucraino"},
        {"shdd.lang.Basque","Basca"},
        {"shdd.lang.Uzbek","Usbeca"},
        {"shdd.lang.Slovak","Slovacca"},
        {"shdd.lang.Finnish","Finlandese"},                        
        {"shdd.later","Più tardi"},
        {"shdd.network_phase_0","Attendere... "},
        {"shdd.network_phase_1","Connessione in corso..."},
        {"shdd.network_phase_2","Sta aspettando la risposta del server..."},
        {"shdd.network_phase_3","Sta scaricando data..."},
        {"shdd.network_phase_4","Sta complettando trasferimento..."},
        {"shdd.next","Successivo"},
        {"shdd.no","No"},
        {"shdd.ok","Ok"},
        {"shdd.please_wait","Attendere..."},
        {"shdd.previous","Precedente"},
        {"shdd.question.connect_to_internet","Per funzionamento corretto dell\'applicazione è richiesta la connessione Internet."},
        {"shdd.question.direction","Invertire la direzione della traduzione?"},
        {"shdd.question.invalid_direction","La parola inserita non corrisponde alla direzione della traduzione scelta. Scegliere un\'altra direzione?"},
        {"shdd.question.reverse_direction","La parola inserita può essere tradotta solo invertendo la direzione della traduzione. Invertire la direzione?"},
        {"shdd.question","Domanda:"},
        {"shdd.reg_message","Se sei utente registrato puoi inserire il tuo codice di registro."},
        {"shdd.registration","Registrazione"},
        {"shdd.retry","Riprova"},
        {"shdd.search.enter_word","Inserisci parola"},
        {"shdd.search.fuzzy_find","Varianti"},
        {"shdd.search.history","Storia"},
        {"shdd.search.morf_find","Forme di base"},
        {"shdd.select","Seleziona"},
        {"shdd.services","Pacchetti"},
        {"shdd.settings.advanced_options","Impostazioni avvanzate"},
        {"shdd.settings.font_size","Dimensione del font"},
        {"shdd.settings.initial_form_search","Ricerca delle forme di base"},
        {"shdd.settings.locale.auto","Automaticamente"},
        {"shdd.settings.locale","Lingua dell\'interfaccia"},
        {"shdd.settings.show_menu_items","Mostrare voci del menu"},
        {"shdd.settings.variants_search","Varianti"},
        {"shdd.settings.word_navigation_mode","Mostrare cursore"},
        {"shdd.settings","Impostazioni  "},
        {"shdd.stop","Ferma"},
        {"shdd.translate.ControlsHelpMenuItem","Controlli"},
        {"shdd.translate.hidecursor","Nascondere cursore"},
        {"shdd.translate.showcursor","Mostrare cursore"},
        {"shdd.translate","Tradurre"},
        {"shdd.version","Versione:"},
        {"shdd.warning","Allarme!"},
        {"shdd.yes","Sì"},
        {"shdd.virtual.keyboard","Tastiera Virtuale"},
        
        
        {"shdd.out_of_memory","Memoria insufficiente!"},
        {"shdd.menu","Menu"},               
        {"shdd.help","Aiuto"},
        {"shdd.help1.text","La funzione principale dell’applicazione è quella di tradurre in modo dettagliato e preciso, la maggior parte delle parole che vengono utilizzate direttamente nel vostro telefono cellulare.\nPer Vostra comodità, l’applicazione dispone la tastiera virtuale, l’interfaccia multilingue, la consultazione della cronologia delle traduzioni e la traduzione delle parole contenute nel dizionario.\nGuida:\n• Per inserire delle parole, utilizzate la tastiera numerica. Premere «1» per invocare il campo di modifica del testo di sistema.\n• Per cancellare un simbolo (carattere), utilizzate il pulsante #.\n• Per spostare le parole nella lista utilizzate il pulsante IN ALTO/IN BASSO. Per tradurre una parola inserita, premete il joystick oppure posizionatevi direttamente sul punto corrispettivo del menù.\n• Per la navigazione all’interno del dizionario, utilizzare i pulsanti: destra/sinistra per spostarvi di parola in parola, in alto/in basso per spostarvi di linea in linea, i tasti 3-9 per sfogliare le pagine.\n• Per tradurre una parola non contenuta nel dizionario, selezionatela e premete il joystick oppure scegliete la voce corrispondente del menu.\nComandi del menù:\n• %s - Traduzione di una parola selezionata\n%s• %s - Consultazione della cronologia delle traduzioni\n• %s - Modifica delle sintonizzazioni (reti) dell’applicazione\n• %s - registrazione prodotto\n• %s - inviare una richiesta Internet per verificare se sono disponibili nuovi aggiornamenti\n• %s - Informazione sull’applicazione\n• %s - Questo testo\n• %s - Uscire dall’applicazione"},
        {"shdd.help.change.direction","• %s - Modifica del senso di una traduzione\n"},        
        {"IDS_STR_DEMO_DICT","Si sta utilizzando la versione non registrata del dizionario. Selezionare la voce «Registrazione» dal menu per registrare la copia."},        
        {"shdd.on","Acceso"},
        {"shdd.off","Spento"},
        {"IDS_UNREGISTERED2","Copia non registrata. Effettuare la registrazione."},
        {"IDS_REGISTERED","Copia registrata."},
        {"IDS_INVALID_SN","Il codice di registrazione immesso è errato. Verificarlo."},
        {"IDS_REGISTER_COMPLETE","%s è registrata correttamente."},
        {"Wizard","Procedura guidata pulsanti menu"},
        {"PLEASE_PUSH","Premere il pulsante sotto il simbolo di freccia. Questo pulsante verrà utilizzato per il menu."},
        {"IDS_CAP_DOWNLOAD","Scarica"},
        {"shdd.more","Altro"},                
        {"shdd.loadBaseTut1","Visitare i siti Web utilizzando il browser Internet sul computer desktop e scaricare i database di dizionario."},
        {"shdd.loadBaseTut2","Copiare i database dei dizionari scaricati in tutte le posizioni possibili."},
        {"shdd.cantFindPrcOnFlash","Impossibile trovare i file %s ubicati in %s Provare a copiare i file in un percorso diverso sul dispositivo."},
        {"shdd.moveBaseToStorageConfirm","I database di dizionario sono stati individuati in %s Per non ricevere alcuna notifica dal sistema, si consiglia di spostare i database di dizionario nella memoria interna. Spostare i file nella memoria interna?"},
        {"shdd.moveToStorage","Spostamento dei database di dizionario nella memoria interna..."},
        {"shdd.moveToStorageFail","Impossibile spostare i file %s nella memoria interna."},
        {"shdd.loadBaseFail","Impossibile scaricare i database di dizionario in %s. Aumentare la quantita di spazio di memoria disponibile nella directory scelta oppure scegliere un altro percorso di salvataggio dei file."},        
        {"shdd.baseLoading","Scaricamento dei database di dizionario in corso…"},
        {"shdd.freeSpace","Liberi %s di %s"},
        {"shdd.choosePrcLoc","Installare i database di dizionario per consentire il corretto funzionamento del dizionario. Esistono 2 metodi per scaricare e installare i database:"},
        {"shdd.overAir","Direttamente sul dispositivo"},
        {"shdd.overComp","Utilizzando un computer desktop"},
        {"shdd.prcSize","La dimensione del database di dizionario e di %s"},
        {"shdd.alreadyLoaded","%s sono gia stati scaricati."},
        {"shdd.choosePrcSavePath","Scegliere il percorso di salvataggio dei database di dizionario."},
        {"shdd.internalMemory","Memoria interna"},
        {"shdd.connectAttention","Attenzione. La connessione mobile verra utilizzata per lo scaricamento. Questo puo comportare costi aggiuntivi per il traffico Internet in base al piano dati personale."},
        {"shdd.stopMessage","Per interrompere lo scaricamento, premere il pulsante Ferma. In seguito sara possibile riprendere il processo di scaricamento."},
        {"shdd.nextStep","Avanti"},
        {"shdd.freeSpaceNotAvailable","Spazio libero insufficiente per %s. Si consiglia di liberare spazio e riprovare."},
        {"shdd.fileSystemAccessError","Accesso negato al file system."},
        {"shdd.error.cant_write_to_storage","Impossibile salvare i dati nella memoria interna."},
        {"shdd.error.cant_init_downloaded_prc","Errore di inizializzazione dei dizionari di database."},
        {"shdd.hasMoreBlocks","\n\nPremere «%s» per leggere la parte successiva dell\'articolo."},
        {"shdd.interested","Se siete interessati in altri programmi per Java selezionate «Vai» o visitate il sito web:"},
        {"shdd.for","per"},
        {"SELECT_COUNTRY", "Selezionate paese"},
        {"change_operator", "Scegli un provider"},
        {"other operator", "Un altro provider"},
        {"update", "Aggiorna"},
        {"data_processing", "Elaborazione…"},
        {"updating_process", "Aggiornamento…"},
            {"other_country", "Un altro paese"},        
        {"sms_sending", "Invio SMS (%s di %s)…"},
        {"suc_sms_count", "Il numero di SMS inviati correttamente: %s."},
        {"sms_to_send", "Il numero di SMS da inviare: %s."},                
        {"sms_buy", "È possibile acquistare un codice di registrazione inviando un SMS. Acquistare il codice adesso?"},                                                        
        
        {"sms_sending_fail", "Impossibile mandare l\'SMS automaticamente. Riprovare. Se effettui un altro tentativo di acquisto, verranno inviato solo messaggi vuoti."},                
        {"sms_info", "La procedura di acquisto è stata completata correttamente. Riceverai subito un messaggio con il codice di registrazione."},
        {"buy_via_sms","Acquista via SMS"},
        {"sms.already.1", "Attenzione! È già stato eseguito un tentativo di acquisto del codice di registrazione tramite SMS. Come risposta, si riceverà un SMS contenente il codice di registrazione. Se dopo un po\' di tempo, non è stato ancora ricevuto questo messaggio, seguire il link:"},
        {"sms.already.2", "Per acquistare un altro codice di registrazione premere «Ripeti», per annullare l\'operazione, premere «Riprova»."},
    };    
    
    /**
     * The table for locales[4], the "germ" entry. It is the only translation table here with the
     * extra key "shdd.lang.short.Dutch". When another table is current, getString returns that key
     * unchanged, because the lookup never falls back to a different table.
     */
    private static final String[][] germanStrings = {
        {"IDS_DOWNLOADABLE_DICTIONARIES","Herunterladbare Wörterbücher"},
        {"IDS_SELECT_PRODUCT_FOR_DOWNLOAD","Wählen Sie ein Wörterbuch aus, um es vom Server herunterzuladen."},
        {"IDS_OTHER_DICTIONARY","Andere Wörterbücher…"},
        {"IDS_CANGES_STR","Änderungen:"},
        {"IDS_CONDITION_STR","Status:"},
        {"IDS_DESCRIPTION_STR","Beschreibung:"},
        {"IDS_MENU_CHECK_UPDATES","Suche nach Updates"},
        {"IDS_MSG_USE_NEWEST_VERSION","Sie verwenden die neueste Version. Kein Update erforderlich."},
        {"IDS_STATUS_CHECK_UPDATE_IN_PROGRESS","Suche nach Updates …"},
        {"shdd.about.activeDirection","Aktive Richtung: %s."},
        {"shdd.about.articles","Anzahl der Stichworteinträge: %s."},
        {"shdd.about.service.demo","Zugang: Demoversion"},
        {"shdd.about.service.payed","Zugang: voll bis zum %s."},
        {"shdd.about","Software-Info"},
        {"shdd.about_text0","Version: %s\n"},
        {"shdd.about_text1","© %s, 2011"},
        {"shdd.about_text2","Wap: "},
        {"shdd.about_text3","mobile.vendor.example/Java/"},
        {"shdd.about_text4","http://mobile.vendor.example/de/Java/"},
        {"shdd.about_text5","Kundenservice: "},
        {"shdd.about_text6","http://www.vendor.example/support."},
        {"shdd.about_text7","Bereitgestellt durch:"},
        {"shdd.help_text","1-den vorigen Artikel\n7-den nächsten Artikel\n3-Seite oben\n9-Seite unten"},
        {"shdd.back","Zurück"},
        {"shdd.buy","Kaufen"},
        {"shdd.buy_now","Ja"},
        {"shdd.cancel","Abbruch"},
        {"shdd.cancelling","Bitte warten Sie. Die Verbindung wurde getrennt."},
        {"shdd.choose_action","Bitte wählen Sie eine Aktion aus."},
        {"shdd.continue","Weiter"},
        {"shdd.demo","Demo"},
        {"shdd.dictionaries","Wörterbücher"},
        {"shdd.directions.from","Ausgangssprache"},
        {"shdd.directions.to","Zielsprache"},
        {"shdd.directions","Richtungen"},
        {"shdd.done","OK"},
        {"shdd.error.critical","Es ist ein kritischer Fehler aufgetreten."},
        {"shdd.error.failed_to_connect","Der Verbindungsversuch ist fehlgeschlagen. Bitte prüfen Sie die Verbindungseinstellungen für das Internet. Für weitere Infos wenden Sie sich an Ihren Mobilfunkdienstleister."},
        {"shdd.error.failed_to_login","Zugriff nicht gestattet. Möchten Sie es erneut versuchen?"},
        {"shdd.error.failed_to_update","Das Update konnte nicht heruntergeladen werden. Bitte prüfen Sie die Verbindungseinstellungen für das Internet. Für weitere Infos wenden Sie sich an Ihren Mobilfunkdienstleister."},
        {"shdd.error.no_bases_for_direction","Diese Übersetzungsrichtung wird nicht unterstützt. Bitte wählen Sie einen anderen Service."},
        {"shdd.error.no_serial","Bitte geben Sie den Registrierungscode ein."},
        {"shdd.error.no_word_entered","Bitte geben Sie das zu übersetzende Wort ein."},
        {"shdd.error.whileparsing","Unerwartete Server-Meldung. Bitte aktualisieren Sie das Programm oder wenden Sie sich an den Kundenservice."},
        {"shdd.error","Fehler!"},
        {"shdd.exit","Schließen"},
        {"shdd.fontSize_10","Mittel"},
        {"shdd.fontSize_12","Groß"},
        {"shdd.fontSize_14","Sehr groß"},
        {"shdd.fontSize_7","Sehr klein"},
        {"shdd.fontSize_8","Klein"},
        {"shdd.go","Gehe zu"},
        {"shdd.history","Verlauf"},
        {"shdd.info.access_denied","Zugriff verweigert. Ihre Programmberechtigung muss geändert werden."},
        {"shdd.info","Info"},
        {"shdd.lang.Arabic","Arabisch"},
        {"shdd.lang.Bulgarian","Bulgarisch"},
        {"shdd.lang.Catalan","Katalanisch"},
        {"shdd.lang.Croatian","Kroatisch"},
        {"shdd.lang.Czech","Tschechisch"},
        {"shdd.lang.Danish","Dänisch"},
        {"shdd.lang.Dutch","Niederländisch"},
        {"shdd.lang.short.Dutch","Ndl"},
        {"shdd.lang.English","Englisch"},
        {"shdd.lang.Estonian","Estnisch"},
        {"shdd.lang.French","Französisch"},
        {"shdd.lang.German","Deutsch"},
        {"shdd.lang.Greek","Griechisch"},
        {"shdd.lang.Hebrew","Iwrith"},
        {"shdd.lang.Hungarian","Ungarisch"},
        {"shdd.lang.Italian","Italienisch"},
        {"shdd.lang.Japanese","Japanisch"},
        {"shdd.lang.Latin","Lateinisch"},
        {"shdd.lang.Latvian","Lettisch"},
        {"shdd.lang.Lithuanian","Litauisch"},
        {"shdd.lang.Norwegian","Norwegisch"},
        {"shdd.lang.Polish","Polnisch"},
        {"shdd.lang.Portuguese","Portugiesisch"},
        {"shdd.lang.Romanian","Rumänisch"},
        {"shdd.lang.Russian","Russisch"},
        {"shdd.lang.Serbian","Serbisch"},
        {"shdd.lang.Slovenian","Slowenisch"},
        {"shdd.lang.Spanish","Spanisch"},
        {"shdd.lang.Swedish","Schwedisch"},
        {"shdd.lang.Turkish","Türkisch"},
        {"shdd.lang.Ukrainian","Ukrainisch"},
        {"shdd.lang.Basque","Baskische"},
        {"shdd.lang.Uzbek","Usbekische"},
        {"shdd.lang.Slovak","Slowakische"},
        {"shdd.lang.Finnish","Finnische"},
        {"shdd.later","Später"},
        {"shdd.network_phase_0","Bitte warten Sie ..."},
        {"shdd.network_phase_1","Verbindungsaufbau ..."},
        {"shdd.network_phase_2","Warten auf eine Server-Antwort"},
        {"shdd.network_phase_3","Die Daten werden heruntergeladen."},
        {"shdd.network_phase_4","Die Datenübertragung wird abgeschlossen."},
        {"shdd.next","Weiter"},
        {"shdd.no","Nein"},
        {"shdd.ok","Ok"},
        {"shdd.please_wait","Bitte warten Sie ..."},
        {"shdd.previous","Zurück"},
        {"shdd.question.connect_to_internet","Für die volle Programmnutzung benötigen Sie eine Internetverbindung."},
        {"shdd.question.direction","Möchten Sie die Übersetzungsrichtung wechseln?"},
        {"shdd.question.invalid_direction","Das eingegebene Wort entspricht nicht der gewählten Übersetzungsrichtung. Möchten Sie eine andere Richtung wählen?"},
        {"shdd.question.reverse_direction","Das eingegebene Wort kann nur in der umgekehrten Richtung übersetzt werden. Möchten Sie die Übersetzungsrichtung wechseln?"},
        {"shdd.question","Frage:"},
        {"shdd.reg_message","Wenn Sie ein registrierter Benutzer sind, können Sie Ihren Registrierungscode eingeben."},
        {"shdd.registration","Registrierung"},
        {"shdd.retry","Wiederholen"},
        {"shdd.search.enter_word","Bitte geben Sie ein Wort ein."},
        {"shdd.search.fuzzy_find","Variante"},
        {"shdd.search.history","Verlauf"},
        {"shdd.search.morf_find","Grundformen"},
        {"shdd.select","Auswählen"},
        {"shdd.services","Pakete"},
        {"shdd.settings.advanced_options","Erweiterte Einstellungen"},
        {"shdd.settings.font_size","Schriftgrad"},
        {"shdd.settings.initial_form_search","Suche nach Grundformen"},
        {"shdd.settings.locale.auto","Automatisch"},
        {"shdd.settings.locale","Benutzersprache"},
        {"shdd.settings.show_menu_items","Menüpunkte"},
        {"shdd.settings.variants_search","Variante"},
        {"shdd.settings.word_navigation_mode","Cursor zeigen"},
        {"shdd.settings","Einstellungen"},
        {"shdd.stop","Beenden"},
        {"shdd.translate.ControlsHelpMenuItem","Steuerelemente"},
        {"shdd.translate.hidecursor","Cursor verbergen"},
        {"shdd.translate.showcursor","Cursor zeigen"},
        {"shdd.translate","Übersetzen"},
        {"shdd.version","Version:"},
        {"shdd.warning","Achtung!"},
        {"shdd.yes","Ja"},
        {"shdd.out_of_memory","Nicht genügend Speicherplatz vorhanden!"},
        {"shdd.menu","Menü"},
        {"shdd.on","Ein"},
        {"shdd.off","Aus"},
        {"shdd.virtual.keyboard","Virtuelle Tastatur"},
        {"shdd.help1.text","Die Hauptfunktion der Anwendung ist die schnelle und exakte Übersetzung von Wörtern direkt auf Ihrem Mobiltelefon.\nDie Anwendung bietet eine virtuelle Tastatur, ein mehrsprachiges Interface, eine Verlaufsfunktion sowie die Möglichkeit Wörter innerhalb eines Wörterbucheintrags zu übersetzen.\nSteuerung:\n• Zur Eingabe der Wörter benutzen Sie bitte die virtuelle Tastatur. Drücken Sie die Taste «1», um das Systemtextfeld aufzurufen.\n• Um ein Symbol zu löschen, benutzen Sie bitte die #-Taste.\n• Um sich in einer Liste zu bewegen, benutzen Sie bitte die Navigationstaste Ihres Telefons. \n• Um ein eingegebenes Wort zu übersetzen, drücken Sie bitte auf die Mitte der Navigationstaste oder wählen Sie den entsprechenden Menüpunkt aus.\n• Zur Navigation innerhalb eines Wörterbucheintrags benutzen Sie bitte ebenfalls die Navigationstaste. Mit den Tasten 3-9 können Sie seitenweise blättern.\n• Um ein unbekanntes Wort in einem Wörterbucheintrag zu übersetzen, fahren Sie es mit der Navigationstaste an und drücken dann auf die Mitte der Taste oder wählen den entsprechenden Menüpunkt aus.\nMenübefehle:\n• %s – das ausgewählte Wort übersetzen\n%s • %s – Verlauf der nachgeschlagenen Übersetzungen anzeigen\n• %s – Änderung der Einstellungen der Anwendung\n• %s – Produktregistrierung\n• %s – Suche nach Updates im Internet\n• %s – Informationen zur Anwendung\n• %s – Dieser Text\n• %s – Anwendung verlassen"},
        {"shdd.help.change.direction","• %s – die Übersetzungsrichtung umkehren\n"},
        {"IDS_STR_DEMO_DICT","Sie verwenden nicht registrierte Version des Wörterbuches! Wählen Sie bitte «Registrierung» im Menü aus, um Ihr Wörterbuch zu registrieren."},
        {"shdd.help","Hilfe"},
        {"IDS_UNREGISTERED2","Nicht registrierte Kopie! Bitte registrieren."},
        {"IDS_REGISTERED","Registrierte Kopie."},
        {"IDS_INVALID_SN","Eingegebener Registrierungscode ist falsch! Prüfen Sie den Code."},
        {"IDS_REGISTER_COMPLETE","%s wurde erfolgreich registriert."},
        {"Wizard","Assistent für Menütasten"},
        {"PLEASE_PUSH","Bitte drücken Sie die Taste unterhalb des Pfeilzeichens. Diese Taste dient zur Steuerung des Menüs."},
        {"IDS_CAP_DOWNLOAD","Laden"},
        {"shdd.more","Mehr"},
        {"shdd.loadBaseTut1","Bitte besuchen Sie unsere Webseite über Ihren Internetbrowser auf Ihrem Desktop PC und laden sich dort die Wörterbuch-Datenbanken herunter."},
        {"shdd.loadBaseTut2","Bitte kopieren Sie die heruntergeladenen Wörterbuch-Datenbanken an einen verfügbaren Speicherort."},
        {"shdd.cantFindPrcOnFlash","Kann die Dateien %s am angegeben Ort %s nicht finden. Bitte versuchen Sie, die Dateien an einen anderen Speicherort auf Ihrem Gerät zu kopieren."},
        {"shdd.moveBaseToStorageConfirm","Die Wörterbuch-Datenbanken wurden unter %s gefunden. Um keine Benachrichtigungen vom System zu erhalten, wird empfohlen, die Wörterbuch-Datenbank in den internen Speicher zu verschieben.  Möchten Sie die Dateien in den internen Speicher verschieben?"},
        {"shdd.moveToStorage","Die Wörterbuch-Datenbanken werden in den internen Speicher verschoben…"},
        {"shdd.moveToStorageFail","Fehler beim Verschieben der Dateien %s in den internen Speicher."},
        {"shdd.loadBaseFail","Es ist ein Fehler beim Download der Wörterbuch-Datenbanken in das Verzeichnis %s aufgetreten. Bitte geben Sie Speicherplatz im ausgewählten Verzeichnis frei oder wählen Sie einen anderen Speicherort für die Dateien aus."},
        {"shdd.baseLoading","Wörterbuch-Datenbanken werden heruntergeladen…"},
        {"shdd.freeSpace","Es sind %s von %s frei."},
        {"shdd.choosePrcLoc","Bitte installieren Sie die Wörterbuch-Datenbanken, damit das Wörterbuch korrekt funktioniert.  Es gibt zwei Möglichkeiten, die Datenbanken herunterzuladen und zu installieren:"},
        {"shdd.overAir","Direkt über Ihr Gerät"},
        {"shdd.overComp","Über einen Desktop-Computer"},
        {"shdd.prcSize","Die Größe der Wörterbuch-Datenbank beträgt %s."},
        {"shdd.alreadyLoaded","Es wurden bereits %s heruntergeladen."},
        {"shdd.choosePrcSavePath","Bitte wählen Sie einen Speicherort für die Wörterbuch-Datenbanken."},
        {"shdd.internalMemory","Interner Speicher"},
        {"shdd.connectAttention","Achtung! Für den Download wird die mobile Internetverbindung verwendet.  Dies kann, je nach Datentarif, zu zusätzlichen Kosten für die Datenübertragung führen."},
        {"shdd.stopMessage","Sie können den Download mit der Schaltfläche „Beenden“ abbrechen. Später können Sie den Download fortsetzen."},
        {"shdd.nextStep","Weiter"},
        {"shdd.freeSpaceNotAvailable","Es ist nicht genügend Speicherplatz auf %s verfügbar. Bitte machen Sie Speicherplatz frei und wiederholen Sie den Vorgang. "},
        {"shdd.fileSystemAccessError","Der Zugriff auf das Dateisystem wurde verweigert."},
        {"shdd.error.cant_write_to_storage","Speichern der Daten in den internen Speicher fehlgeschlagen."},
        {"shdd.error.cant_init_downloaded_prc","Initialisierungsfehler der Wörterbuch-Datenbanken."},
        {"shdd.hasMoreBlocks","\n\nBitte drücken Sie «%s», um den Artikel weiterzulesen."},
        {"shdd.interested","Wenn Sie Interesse an weiteren Software-Produkten für Java-Geräte haben, wählen Sie „Gehe zu“  oder besuchen Sie die Webseite:"},
        {"shdd.for","für"},
        {"SELECT_COUNTRY", "Land wählen"},
        {"change_operator", "Wählen Sie einen Anbieter"},
        {"other operator", "Anderen Anbieter"},
        {"update", "Aktualisierung"},
        {"data_processing", "Wird verarbeitet..."},
        {"updating_process", "Aktualisierung..."},
        {"other_country", "Anderes Land "},
        {"sms_sending", "Die SMS wird gesendet (%s von %s)..."},
        {"suc_sms_count", "Anzahl der erfolgreich gesendeten SMS: %s."},
        {"sms_to_send", "Anzahl der noch zu versendenden SMS: %s."},
        {"sms_buy", "Sie können einen Registrierungscode per SMS erwerben. Möchten Sie jetzt einen Code kaufen?"},
        {"sms_sending_fail", "Fehler beim automatischen Versand der SMS. Bitte versuchen Sie es erneut Wenn Sie den Kaufvorgang erneut aufrufen werden nur die ausstehenden SMS versendet."},
        {"sms_info", "Die SMS wurde versendet. Sie erhalten in Kürze eine SMS mit dem Registrierungscode."},
        {"buy_via_sms","Über SMS kaufen"},
        {"sms.already.1", "Achtung! Sie haben bereits versucht einen Registrierungscode per SMS zu kaufen. Sie erhalten eine Antwort mit dem Registrierungscode per SMS. Wenn Sie diese Mitteilung nicht erhalten haben sollten, dann besuchen Sie bitte diesen Link:"},
        {"sms.already.2","Um einen weiteren Registrierungscode zu kaufen, drücken Sie auf «Wiederholen», um den Vorgang abzubrechen drücken Sie auf «Abbruch»."},
    };
    
    /**
     * The table for locales[5], the "span" entry, and the last element of stringTables. Its rows
     * use the same keys, so the same getString calls and formatString argument lists work for
     * every language without changes at the call sites.
     */
    private static final String[][] spanishStrings = {
        {"IDS_DOWNLOADABLE_DICTIONARIES", "Diccionarios descargables"},
        {"IDS_SELECT_PRODUCT_FOR_DOWNLOAD","Elija diccionario para cargarlo del servidor"},
        {"IDS_OTHER_DICTIONARY","Otros Diccionarios…"},
        {"IDS_CANGES_STR","Cambios:"},
        {"IDS_CONDITION_STR","Status:"},
        {"IDS_DESCRIPTION_STR","Descripción:"},
        {"IDS_MENU_CHECK_UPDATES","Comprobar renovación es"},
        {"IDS_MSG_USE_NEWEST_VERSION","Usa la version última, no necesita la renovación."},
        {"IDS_STATUS_CHECK_UPDATE_IN_PROGRESS","Buscando renovaciones…"},
        {"shdd.about.activeDirection","Dirección activa: %s."},
        {"shdd.about.articles","Número de artículos: %s."},
        {"shdd.about.service.demo","Acceso: demo."},
        {"shdd.about.service.payed","Acceso: completo hasta %s."},
        {"shdd.about","Acerca de"},
        {"shdd.about_text0","Versión: %s\n"},
        {"shdd.about_text1","© %s, 2011"},
        {"shdd.about_text2","Wap: "},
        {"shdd.about_text3","mobile.vendor.example/Java/"},
        {"shdd.about_text4","http://mobile.vendor.example/es/Java/"},
        {"shdd.about_text5","Soporte: "},
        {"shdd.about_text6","http://www.vendor.example/support."},
        {"shdd.about_text7","Dado por: "},
        {"shdd.help_text","1-artículo anterior\n7-siguiente artículo\n3-página arriba\n9-página abajo"},
        {"shdd.back","Atras"},
        {"shdd.buy","Comprar"},
        {"shdd.buy_now","Si"},
        {"shdd.cancel","Cancelar"},
        {"shdd.cancelling","Por favor, espere. Desconexión en progreso."},
        {"shdd.choose_action","Elegir acción"},
        {"shdd.continue","Continuar"},
        {"shdd.demo","Prueba"},
        {"shdd.dictionaries","Diccionarios"},
        {"shdd.directions.from","De"},
        {"shdd.directions.to","A"},
        {"shdd.directions","Direcciones"},
        {"shdd.done","Hecho"},
        {"shdd.error.critical","Se ha producido un error crítico."},
        {"shdd.error.failed_to_connect","No se pudo conectar al servidor. Por favor, compruebe las opciones de conexión a Internet Java. Para más información contacte con su proveedor de servicios móviles. "},
        {"shdd.error.failed_to_login","Autorización fallida en el servidor. ¿Quiere intentarlo otra vez?"},
        {"shdd.error.failed_to_update","No se pudo descargar la actualización. Por favor, compruebe las opciones de conexión a Internet. Para más información contacte con su proveedor de servicios móviles."},
        {"shdd.error.no_bases_for_direction","El servicio que usa no soporta esa dirección de tradición. Elija otro servicio."},
        {"shdd.error.no_serial","Por favor, introduzca el código de registro."},
        {"shdd.error.no_word_entered","Por favor, introduzca una palabra para traducir."},
        {"shdd.error.whileparsing", "Respuesta inesperada del servidor. Por favor, intente actualizar el programa o contacte nuestro Servicio de Atención al Cliente."},
        {"shdd.error","¡Error!"},
        {"shdd.exit","Salir"},
        {"shdd.fontSize_10","Medio"},
        {"shdd.fontSize_12","Grande"},
        {"shdd.fontSize_14","El más grande"},
        {"shdd.fontSize_7","El más pequeño"},
        {"shdd.fontSize_8","Pequeño"},
        {"shdd.go","Ir"},
        {"shdd.history","Historia"},
        {"shdd.info.access_denied","Acceso denegado. Necesita cambiar los permisos de aplicaciones."},
        {"shdd.info","Info"},
        {"shdd.lang.Arabic","Árabe"},
        {"shdd.lang.Bulgarian","Búlgaro"},
        {"shdd.lang.Catalan","Catalán"},
        {"shdd.lang.Croatian","Croata"},
        {"shdd.lang.Czech","Checo"},
        {"shdd.lang.Danish","Danés"},
        {"shdd.lang.Dutch","Neerlandés"},
        {"shdd.lang.English","Inglés"},
        {"shdd.lang.Estonian","Estonio"},
        {"shdd.lang.French","Francés"},
        {"shdd.lang.German","Alemán"},
        {"shdd.lang.Greek","Griego"},
        {"shdd.lang.Hebrew","Hebreo"},
        {"shdd.lang.Hungarian","Húngaro"},
        {"shdd.lang.Italian","Italiano"},
        {"shdd.lang.Japanese","Japonés"},
        {"shdd.lang.Latin","Latín"},
        {"shdd.lang.Latvian","Letón"},
        {"shdd.lang.Lithuanian","Lituano"},
        {"shdd.lang.Norwegian","Noruego"},
        {"shdd.lang.Polish","Polaco"},
        {"shdd.lang.Portuguese","Portugués"},
        {"shdd.lang.Romanian","Rumano"},
        {"shdd.lang.Russian","Ruso"},
        {"shdd.lang.Serbian","Serbio"},
        {"shdd.lang.Slovenian","Esloveno"},
        {"shdd.lang.Spanish","Español"},
        {"shdd.lang.Swedish","Sueco"},
        {"shdd.lang.Turkish","Turco"},
        {"shdd.lang.Ukrainian","Ucraniano"},
        {"shdd.lang.Basque","Euskera"},
        {"shdd.lang.Uzbek","Uzbeko"},
        {"shdd.lang.Slovak","Eslovaco"},
        {"shdd.lang.Finnish","Finés"},
        {"shdd.later","Después"},
        {"shdd.network_phase_0","Por favor, espere..."},
        {"shdd.network_phase_1","Conectando..."},
        {"shdd.network_phase_2","Esperando respuesta del servidor..."},
        {"shdd.network_phase_3","Descargando información..."},
        {"shdd.network_phase_4","Completando transferencia..."},
        {"shdd.next","Siguiente"},
        {"shdd.no","No"},
        {"shdd.ok","Ok"},
        {"shdd.please_wait","Por favor, espere..."},
        {"shdd.previous","Previo"},
        {"shdd.question.connect_to_internet","La conexión de internet se necesita para el correcto funcionamiento de la aplicación."},
        {"shdd.question.direction","¿Querría volver a la dirección inversa de dirección?"},
        {"shdd.question.invalid_direction","La palabra introducida no corresponde a la traducción de dirección elegida. ¿Querría seleccionar otra dirección?"},
        {"shdd.question.reverse_direction","La palabra introducida sólo puede ser traducida usando la dirección inversa de traducción. ¿Querría seleccionar la dirección inversa?"},
        {"shdd.question","Pregunta:"},
        {"shdd.reg_message","Si es un usuario registrado puede introducir el código de registro."},
        {"shdd.registration","Registro"},
        {"shdd.retry","Retroceder"},
        {"shdd.search.enter_word","Por favor, introduzca una palabra"},
        {"shdd.search.fuzzy_find","Variantes"},
        {"shdd.search.history","Historial"},
        {"shdd.search.morf_find","Forma base"},
        {"shdd.select","Seleccionar"},
        {"shdd.services","Paquetes"},
        {"shdd.settings.advanced_options","Configuración avanzada"},
        {"shdd.settings.font_size","Tamaño de fuente"},
        {"shdd.settings.initial_form_search","Buscar forma base"},
        {"shdd.settings.locale.auto","Automáticamente"},
        {"shdd.settings.locale","Idioma del Interfaz"},
        {"shdd.settings.show_menu_items","Mostrar objetos de menú"},
        {"shdd.settings.variants_search","Variantes"},
        {"shdd.settings.word_navigation_mode","Mostrar cursor"},
        {"shdd.settings","Configuración"},
        {"shdd.stop","Parar"},
        {"shdd.translate.ControlsHelpMenuItem","Controles"},
        {"shdd.translate.hidecursor","Ocultar cursor"},
        {"shdd.translate.showcursor","Mostrar cursor"},
        {"shdd.translate","Traducir"},
        {"shdd.version","Versión:"},
        {"shdd.warning","¡Aviso!"},
        {"shdd.yes","Si"},
        {"shdd.out_of_memory","¡Memoria insuficiente!"},
        {"shdd.menu","Menú"},
        {"shdd.on","Enc."},
        {"shdd.off","Desc."},
        {"shdd.virtual.keyboard","Teclado virtual"},
        {"shdd.help1.text","La función principal del adjunto es la traducción exacta y detallada de las palabras que se utilizan con más frecuencia en su teléfono móvil.\nPara su comodidad, tiene un teclado virtual, una interfaz de múltiples idiomas, se puede ver la historia de las traducciones realizadas y puede realizar la traducción de palabras dentro de las entradas del diccionario.\nControles: \n• Para introducir una palabra utilice el teclado digital. Pulse «1» para abrir el campo de edición de texto del sistema.\n• Para borrar un símbolo utilice el botón #.\n• Para desplazarse a través del listado de palabras, utilice los botones hacia arriba-hacia abajo.  Para traducir la palabra introducida, presione el joystick o seleccione el punto  del menú correspondiente.\n• Para navegar a través de  las entradas del diccionario, utilice los botones hacia la izquierda-hacia la derecha para desplazarse por las palabras, el botón hacia arriba-hacia abajo, para desplazarse por los renglones, 3-9 para hojear las páginas.\n• Para traducir una palabra que no aparece en las entradas del diccionario, se debe resaltar ésta y presionar el joystick o seleccionar el punto del menú correspondiente. \nComandos del menú:\n• %s - para traducir la palabra seleccionada\n%s• %s - para ver la historia de las traducciones realizadas\n• %s - para cambiar los ajustes del adjunto\n• %s - registro del producto\n• %s - solicitar por Internet si hay actualizaciones nuevas\n• %s - información sobre el adjunto\n• %s - este texto\n• %s - para salir del anexo"},
        {"shdd.help.change.direction","• %s - para cambiar la dirección de la traducción\n"},
        {"IDS_STR_DEMO_DICT","¡Usa versión de diccionario sin registración! Por favor, elija «Registro» en menú para registrar su copia."},
        {"shdd.help","Ayuda"},
        {"IDS_UNREGISTERED2","Copia sin registración. ¡Registre, por favor!"},
        {"IDS_REGISTERED","Copia registrada."},
        {"IDS_INVALID_SN","¡El código de registración es incorrecto! Verifíquelo, por favor."},
        {"IDS_REGISTER_COMPLETE","%s está registrado con éxito."},
        {"Wizard","Asistente para los botones del menú"},
        {"PLEASE_PUSH","Presione el botón debajo de la flecha. Se usará este botón para el menú."},
        {"IDS_CAP_DOWNLOAD","Cargar"},
        {"shdd.more","Más"},
        {"shdd.loadBaseTut1","Visite los sitios web con el navegador de Internet de su computadora y descargue las bases de datos del diccionario."},
        {"shdd.loadBaseTut2","Copie las bases de datos de los diccionarios que ha descargado a una de todas las ubicaciones posibles."},
        {"shdd.cantFindPrcOnFlash","No se encuentran los archivos %s ubicados en %s Intente copiarlos en una ubicación diferente de su equipo."},
        {"shdd.moveBaseToStorageConfirm","Las bases de datos del diccionario se encontraron en %s Para no recibir notificaciones del sistema, le recomendamos que las mueva a la memoria interna. ¿Desea mover los archivos a la memoria interna?"},
        {"shdd.moveToStorage","Moviendo las bases de datos del diccionario a la memoria interna…"},
        {"shdd.moveToStorageFail","No se pudieron mover los archivos %s a la memoria interna."},
        {"shdd.loadBaseFail","No se pudieron descargar las bases de datos del diccionario a %s. Libere espacio de memoria en el directorio elegido o elija otra ubicación para guardar los archivos."},
        {"shdd.baseLoading","Descargando las bases de datos del diccionario…"},
        {"shdd.freeSpace","%s de %s libres"},
        {"shdd.choosePrcLoc","Instale las bases de datos del diccionario para que funcione correctamente. Existen dos formas de descargar e instalar las bases de datos."},
        {"shdd.overAir","Directamente en su equipo"},
        {"shdd.overComp","Usando una computadora de escritorio"},
        {"shdd.prcSize","El tamaño de las bases de datos del diccionario es de %s."},
        {"shdd.alreadyLoaded","Ya se descargaron %s."},
        {"shdd.choosePrcSavePath","Elija la ubicación para guardar el diccionario."},
        {"shdd.internalMemory","Memoria interna"},
        {"shdd.connectAttention","¡Atención! Se utilizará la conexión del celular para descargar. Esto puede causarle algunos costos adicionales de tráfico de Internet de acuerdo con su Plan de datos."},
        {"shdd.stopMessage","Puede cancelar la descarga pulsando el botón Parar. Podrá retomar el proceso más tarde."},
        {"shdd.nextStep","Siguiente"},
        {"shdd.freeSpaceNotAvailable","Falta espacio en %s. Libere espacio y vuelva a intentarlo."},
        {"shdd.fileSystemAccessError","Acceso denegado al sistema de archivos."},
        {"shdd.error.cant_write_to_storage","No se pudieron guardar los datos en la memoria interna."},
        {"shdd.error.cant_init_downloaded_prc","Error de inicialización de las bases de datos del diccionario."},
        {"shdd.hasMoreBlocks","\n\nPresione «%s» para ver la parte siguiente del artículo."},
        {"shdd.interested","Si está interesado en otros productos para dispositivos Java, seleccione «Ir» o visite la web:"},
        {"shdd.for","para"},
        {"SELECT_COUNTRY", "Seleccione un país"},
        {"change_operator", "Elija proveedor"},
        {"other operator", "Otro proveedor"},
        {"update", "Actualizar"},
        {"data_processing", "Procesando…"},
        {"updating_process", "Actualizando"},
        {"other_country", "Otro país"},
        {"sms_sending", "Enviando SMS (%s de %s)…"},
        {"suc_sms_count", "Nro. de SMS enviados correctamente: %s"},
        {"sms_to_send", "Nro. de SMS a enviar: %s"},
        {"sms_buy", "Puede comprar un código de registro enviando un SMS. ¿Desea comprarlo ahora?"},
        {"sms_sending_fail", "No se envió el SMS automáticamente. Intente otra vez. Si vuelve a intentar comprar, sólo se enviarán los mensajes que faltan."},
        {"sms_info", "El procedimiento de compra finalizó correctamente. Recibirá un mensaje con el código de registro."},
        {"buy_via_sms","Compre mediante SMS"},
        {"sms.already.1", "¡Atención! Ya ha intentado comprar un código de registro mediante un SMS. Recibirá un SMS de respuesta con un código de registro. Si no recibe este mensaje por un período largo, siga el enlace:"},
        {"sms.already.2","Para comprar uno más, pulse «Retroceder», para cancelar la operación, pulse «Cancelar»."},
    };

    /**
     * Position i here must correspond to position i in stringTables, because setLocale uses the
     * matching index directly as the table index. Element 0 is also the starting language, used
     * until detectLocale or setLocale changes it. The "en" fallback in setLocale only ends when
     * isSameLanguage accepts an "en" Language against some element of this array.
     */
    private static final Language[] locales = {
        new Language("engl"),
        new Language("russ"),
        new Language("fren"),
        new Language("ital"),
        new Language("germ"),
        new Language("span")
    };
    /**
     * Built once during class initialization. UiStrings.getStrings() is called at that point and
     * its result becomes the table for locales[0]. The translation tables are declared above this
     * field, because Java rejects a static initializer that reads a later-declared static field by
     * its simple name. Keeping them above is what lets these references see the filled arrays.
     */
    private static final String[][][] stringTables = {
        UiStrings.getStrings(),
        russianStrings,
        frenchStrings,
        italianStrings,
        germanStrings,
        spanishStrings
    };

    /**
     * Declared after locales for the same textual-order rule, since the compiler rejects a forward
     * reference to locales here. It holds the starting language until the first successful
     * setLocale, so getLocale never returns null.
     */
    private static Language currentLocale = locales[0];
    /**
     * Starts as the table for locales[0], so getString works even when neither detectLocale nor
     * setLocale has been called. It must stay consistent with currentLocale, which is why both are
     * written only together inside setLocale.
     */
    private static String[][] currentTable = stringTables[0];
}

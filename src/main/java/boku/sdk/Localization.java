/*
 * Picks a supported locale and loads its localized strings from an XML properties resource whose
 * name embeds the lowercased locale or language. If neither the full locale nor its language is
 * supported, it falls back to US English. Label getters return single strings. Each build method
 * packages related strings into a map of RequestSigner objects keyed by getToken, one map per
 * dialog kind. The network, SIM, general and SMS error maps each hold a header, body and button
 * entry, while the progress map holds one delay entry. Properties are loaded once in the
 * constructor and only read afterwards.
 */
package boku.sdk;

import app.net.RequestSigner;

import log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class Localization {

    private static final String PROPERTY_FILE_PATTERN = "/boku.${locale}.xml";
    /**
     * Keys are lowercased locale strings: mostly bare language codes plus the language_country
     * forms zh_cn and es_es. They are matched first against the full locale and then against the
     * language alone.
     */
    private static Set<String> SUPPORTED_LANGUAGES = new HashSet<String>();

    static {
        SUPPORTED_LANGUAGES.add("en");
        SUPPORTED_LANGUAGES.add("bg");
        SUPPORTED_LANGUAGES.add("zh");
        SUPPORTED_LANGUAGES.add("zh_cn");
        SUPPORTED_LANGUAGES.add("cs");
        SUPPORTED_LANGUAGES.add("da");
        SUPPORTED_LANGUAGES.add("nl");
        SUPPORTED_LANGUAGES.add("et");
        SUPPORTED_LANGUAGES.add("fi");
        SUPPORTED_LANGUAGES.add("fr");
        SUPPORTED_LANGUAGES.add("de");
        SUPPORTED_LANGUAGES.add("el");
        SUPPORTED_LANGUAGES.add("hu");
        SUPPORTED_LANGUAGES.add("hr");
        SUPPORTED_LANGUAGES.add("in");
        SUPPORTED_LANGUAGES.add("it");
        SUPPORTED_LANGUAGES.add("ko");
        SUPPORTED_LANGUAGES.add("lv");
        SUPPORTED_LANGUAGES.add("lt");
        SUPPORTED_LANGUAGES.add("no");
        SUPPORTED_LANGUAGES.add("pl");
        SUPPORTED_LANGUAGES.add("pt");
        SUPPORTED_LANGUAGES.add("ro");
        SUPPORTED_LANGUAGES.add("ru");
        SUPPORTED_LANGUAGES.add("sk");
        SUPPORTED_LANGUAGES.add("sl");
        SUPPORTED_LANGUAGES.add("es_es");
        SUPPORTED_LANGUAGES.add("es");
        SUPPORTED_LANGUAGES.add("sv");
        SUPPORTED_LANGUAGES.add("th");
        SUPPORTED_LANGUAGES.add("tr");
        SUPPORTED_LANGUAGES.add("vi");
    }

    private Properties properties;
    private Locale locale;
    private String language;

    public Localization(Locale locale) {
        this.locale = locale;
        this.language = this.locale.getLanguage();

        // Tries the full locale string first, then the bare language. For example,
        // Locale("zh","CN") gives zh_CN, lowercased to zh_cn, which is listed. For fr_CA the full
        // form is not listed, so fr is used.
        String foundLanguage = this.locale != null && SUPPORTED_LANGUAGES.contains(this.locale.toString().toLowerCase(this.locale))
                ? this.locale.toString().toLowerCase(this.locale) : this.language;

        // Only an unsupported result switches to Locale.US. A supported match keeps the original
        // locale, so the filename below is built from the full locale string, not from
        // foundLanguage.
        if (!SUPPORTED_LANGUAGES.contains(foundLanguage)) {
            this.locale = Locale.US;
            this.language = Locale.US.getLanguage();
        }

        this.properties = new Properties();

        // For fr_CA the first name tried embeds fr_ca; if that resource is absent, the next block
        // retries with the language alone, fr. The US fallback tries en_us and then en.
        String filename = PROPERTY_FILE_PATTERN.replace("${locale}", this.locale.toString().toLowerCase(this.locale));

        InputStream inputStream = this.getClass().getResourceAsStream(filename);

        if (inputStream == null) {
            filename = PROPERTY_FILE_PATTERN.replace("${locale}", this.language);
            inputStream = this.getClass().getResourceAsStream(filename);
        }

        try {
            // A malformed file raises InvalidPropertiesFormatException, a subclass of IOException.
            // It is only logged and leaves the properties empty, so labels and dialog values come
            // back null.
            this.properties.loadFromXML(inputStream);
        } catch (IOException ex) {
            Logger.warn("Localization Loader", "Could not load localized proeprties");
        }
    }

    public final String getLoadLabel()
    {
        return this.properties.getProperty("load");
    }

    public final String getProgressLabel()
    {
        return this.properties.getProperty("progress");
    }

    private String getGeneralHeader()
    {
        return this.properties.getProperty("general.header");
    }

    private String getOkButton()
    {
        return this.properties.getProperty("ok.button");
    }

    /**
     * Each build method returns a new HashMap with new entries on every call, so a caller's
     * changes do not leak into later calls.
     */
    public final Map<String, RequestSigner> buildProgressDialogs()
    {
        Map<String, RequestSigner> progressDialogs = new HashMap<String, RequestSigner>();

        // Unlike the other builders, this map has a single entry, whose value comes from
        // progress.delay rather than a display label.
        RequestSigner progress = new RequestSigner("INPROGRESS", this.properties.getProperty("progress.delay"));
        progressDialogs.put(progress.getToken(), progress);

        return progressDialogs;
    }

    public final Map<String, RequestSigner> buildNetworkDialogs()
    {
        Map<String, RequestSigner> networkDialogs = new HashMap<String, RequestSigner>();

        RequestSigner header = new RequestSigner("DIALOG_HEADER", this.properties.getProperty("network.header"));
        networkDialogs.put(header.getToken(), header);

        RequestSigner body = new RequestSigner("DIALOG_BODY", this.properties.getProperty("network"));
        networkDialogs.put(body.getToken(), body);

        // The OK label from getOkButton is shared as the button of every three-entry dialog.
        RequestSigner button1 = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
        networkDialogs.put(button1.getToken(), button1);

        return networkDialogs;
    }

    public final Map<String, RequestSigner> buildSimErrorDialogs()
    {
        Map<String, RequestSigner> simErrorDialogs = new HashMap<String, RequestSigner>();

        RequestSigner header = new RequestSigner("DIALOG_HEADER", this.properties.getProperty("sim.header"));
        simErrorDialogs.put(header.getToken(), header);

        RequestSigner body = new RequestSigner("DIALOG_BODY", this.properties.getProperty("sim.error"));
        simErrorDialogs.put(body.getToken(), body);

        RequestSigner button1 = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
        simErrorDialogs.put(button1.getToken(), button1);

        return simErrorDialogs;
    }

    public final Map<String, RequestSigner> buildGeneralDialogs()
    {
        Map<String, RequestSigner> generalDialogs = new HashMap<String, RequestSigner>();

        RequestSigner header = new RequestSigner("DIALOG_HEADER", this.getGeneralHeader());
        generalDialogs.put(header.getToken(), header);

        RequestSigner body = new RequestSigner("DIALOG_BODY", this.properties.getProperty("general"));
        generalDialogs.put(body.getToken(), body);

        RequestSigner button1 = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
        generalDialogs.put(button1.getToken(), button1);

        return generalDialogs;
    }

    public final Map<String, RequestSigner> buildSmsErrorDialogs()
    {
        Map<String, RequestSigner> smsErrorDialogs = new HashMap<String, RequestSigner>();

        // Shares general.header with buildGeneralDialogs; only the body key differs.
        RequestSigner header = new RequestSigner("DIALOG_HEADER", this.getGeneralHeader());
        smsErrorDialogs.put(header.getToken(), header);

        RequestSigner body = new RequestSigner("DIALOG_BODY", this.properties.getProperty("sms.error"));
        smsErrorDialogs.put(body.getToken(), body);

        RequestSigner button1 = new RequestSigner("DIALOG_BUTTON1", this.getOkButton());
        smsErrorDialogs.put(button1.getToken(), button1);

        return smsErrorDialogs;
    }

}

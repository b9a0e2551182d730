/*
 * Keeps the app's chosen language as a code passed to appSettings under the key
 * forceLanguageRuntime and turns it into a Context whose resources use that locale.
 * retrieveStoredLanguage reads the code back and reapplies it, while setNewLanguageByName and
 * setNewLanguageByCode pass the new code to appSettings and then apply it; each of these ends in
 * updateResources. languagesMap, filled once in the static block, links each supported code to its
 * name written in that language, so a name picked from a list can be mapped back to a code.
 */
package com.talbeto.detectivewho;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CulturaManager {
    /**
     * Keys are language codes and values are native display names, for example "it" maps to
     * "italiano"; HashMap gives no ordering.
     */
    public static final Map<String, String> languagesMap = new HashMap<>();

    static {
        Locale temp;
        temp=new Locale("en");
        languagesMap.put("en",temp.getDisplayLanguage(temp));

        // tengo le lingue che voglio supportare
        temp=new Locale("ar");
        languagesMap.put("ar",temp.getDisplayLanguage(temp));
        temp=new Locale("de");
        languagesMap.put("de",temp.getDisplayLanguage(temp));
        temp=new Locale("es");
        languagesMap.put("es",temp.getDisplayLanguage(temp));
        temp=new Locale("fr");
        languagesMap.put("fr",temp.getDisplayLanguage(temp));
        temp=new Locale("it");
        languagesMap.put("it",temp.getDisplayLanguage(temp));
        temp=new Locale("ja");
        languagesMap.put("ja",temp.getDisplayLanguage(temp));
        temp=new Locale("ko");
        languagesMap.put("ko",temp.getDisplayLanguage(temp));
        temp=new Locale("nl");
        languagesMap.put("nl",temp.getDisplayLanguage(temp));
        temp=new Locale("nb");
        languagesMap.put("nb",temp.getDisplayLanguage(temp));
        temp=new Locale("pl");
        languagesMap.put("pl",temp.getDisplayLanguage(temp));
        temp=new Locale("pt");
        languagesMap.put("pt",temp.getDisplayLanguage(temp));
        temp=new Locale("ru");
        languagesMap.put("ru",temp.getDisplayLanguage(temp));
        temp=new Locale("sv");
        languagesMap.put("sv",temp.getDisplayLanguage(temp));
        temp=new Locale("tr");
        languagesMap.put("tr",temp.getDisplayLanguage(temp));
        temp=new Locale("zh");
        languagesMap.put("zh",temp.getDisplayLanguage(temp));

    }



    // SETTING

    public static Context retrieveStoredLanguage(Context context) {
        // If the returned code is empty, updateResources hands back the same context unchanged.
        String code = getStoredLanguageCode(context);
        return setNewLanguageByCode(context, code);
    }

    public static Context setNewLanguageByName(Context context, String languageName) {
        for (Map.Entry<String, String> lang : languagesMap.entrySet()) {
            // Compares against native names, so "Deutsch" finds "de"; a name not in the map leaves
            // the context as passed and writes nothing to appSettings.
            if (lang.getValue().equals(languageName)) {
                context = setNewLanguageByCode(context, lang.getKey());
                break;
            }
        }
        return context;
    }

    public static Context setNewLanguageByCode(Context context, String languageCode) {
        appSettings.getset_stringa(context,"forceLanguageRuntime","",true,languageCode);
        return updateResources(context, languageCode);
    }



    // INFO

    public static String getStoredLanguageCode(Context context) {
        return appSettings.getset_stringa(context,"forceLanguageRuntime","",false,"");
    }

    public static String getCurrentLanguageCode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        String currentLanguage = "";
        // API 24+ reads the first entry of the locale list, falling back to the system default
        // list when the configuration holds none; older versions read the single deprecated locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = configuration.getLocales();
            if (localeList.isEmpty()) {
                localeList = LocaleList.getDefault();
            }
            Locale locale = localeList.get(0);
            currentLanguage = locale.getLanguage();
        } else {
            currentLanguage = configuration.locale.getLanguage();
        }
        return currentLanguage;
    }

    public static String getCurrentLanguageName(Context context) {
        String languageCode = getCurrentLanguageCode(context);
        String languageName = languagesMap.get(languageCode);
        // A code outside languagesMap, such as "hi", yields "English".
        return languageName != null ? languageName : "English";
    }

    private static Context updateResources(Context context, String language) {
        // An empty code skips every change: neither the default Locale nor the configuration is
        // touched.
        if(!language.isEmpty()) {
            Locale locale = new Locale(language);
            // Sets the process-wide default Locale too, so Locale-sensitive formatting follows the
            // chosen language.
            Locale.setDefault(locale);

            Resources resources = context.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
                // createConfigurationContext returns a new Context; callers must use the returned
                // value, since the original context keeps its old locale.
                context = context.createConfigurationContext(configuration);
            } else {
                configuration.locale = locale;
                // Before API 17 the existing Resources are updated in place and the same context
                // is returned.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return context;
    }
}

/*
 * OkHttp CookieJar: saveFromResponse stores each cookie under a name@domain+path key as a Base64
 * string of the serialized OkHttpCookies wrapper, and loadForRequest decodes every stored entry,
 * drops the expired or unreadable ones and returns those matching the URL. Both methods are
 * synchronized on the jar, so a save and a load do not interleave.
 */
package com.zennelix.site.core.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zennelix.site.app.APP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 持久化 cookie：以 OkHttpCookies 序列化后存入 SharedPreferences，重启后仍然有效
 */
public class CookiesManager implements CookieJar {
    /**
     * The file holds nothing but cookies, since loadForRequest treats every entry as one.
     */
    private static final String COOKIE_PREFS = "cookies_prefs";
    private final SharedPreferences mCookiePrefs = APP.getInstance().getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = mCookiePrefs.edit();
        for (Cookie cookie : cookies) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            // An already expired cookie removes the stored copy instead of being saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
            } else {
                String encoded = encodeCookie(new OkHttpCookies(cookie));
                // When serialization fails the cookie is skipped and any copy stored earlier
                // stays.
                if (encoded != null) {
                    editor.putString(key, encoded);
                }
            }
        }
        // apply writes to disk in the background, while the in-memory values already serve the
        // next load.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = mCookiePrefs.edit();
        // Every stored cookie is decoded on each request, so the cost grows with the number
        // stored.
        for (Map.Entry<String, ?> entry : mCookiePrefs.getAll().entrySet()) {
            Cookie cookie = decodeCookie(String.valueOf(entry.getValue()));
            // Entries that fail to decode are removed along with expired ones.
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(entry.getKey());
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    private String encodeCookie(OkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(os)) {
            out.writeObject(cookie);
        } catch (Exception e) {
            return null;
        }
        // NO_WRAP gives one line with no breaks; decodeCookie decodes with the same flag.
        return Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);
    }

    private Cookie decodeCookie(String encoded) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            // A value that is not an OkHttpCookies throws ClassCastException, caught below and
            // treated as unreadable.
            return ((OkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            return null;
        }
    }
}

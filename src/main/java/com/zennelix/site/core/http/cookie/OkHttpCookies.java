/*
 * Lets an OkHttp cookie be stored through Java serialization by writing each attribute by hand
 * and, on read, building a fresh Cookie that getCookies returns in place of the original.
 */
package com.zennelix.site.core.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {
    /**
     * Both fields are transient, so default serialization writes neither; writeObject and
     * readObject carry the data instead.
     */
    private final transient Cookie cookie;
    private transient Cookie restoredCookie;

    OkHttpCookies(Cookie cookie) {
        this.cookie = cookie;
    }

    // a cookie restored by deserialization takes precedence over the original
    Cookie getCookies() {
        return restoredCookie != null ? restoredCookie : cookie;
    }

    /**
     * The order of these writes is the stream format and must match the reads in readObject one
     * for one.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain, so it again matches only that exact
        // host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        restoredCookie = builder.build();
    }
}

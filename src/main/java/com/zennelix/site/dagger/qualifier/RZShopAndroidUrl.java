/*
 * Dagger qualifier, kept at runtime and documented, that tells apart injected bindings of the same
 * type.
 */
package com.zennelix.site.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RZShopAndroidUrl {
}

/*
 * Holds content committed by an input method behind the ContentInfo interface, backed by the
 * platform InputContentInfo on API 25+ or by plain fields on older releases.
 * ActionDispatcher.performCommit reads the URIs and description, and on API 25+ also calls
 * requestPermission and unwrap to reach the platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/** Content committed by an input method: content URI, description and optional link URI. */
public final class InputContent {

    public final ContentInfo impl;

    /**
     * Chooses the implementation from the running SDK level, so callers build content the same way
     * on any release.
     */
    public InputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Info(contentUri, description, linkUri);
        } else {
            this.impl = new FallbackInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Used by ContentInputConnection to wrap an InputContentInfo it has already received.
     */
    public InputContent(Api25Info info) {
        this.impl = info;
    }

    /** Bridge interface between the API-25 and legacy implementations. */
    public interface ContentInfo {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object unwrap();
    }

    public static final class Api25Info implements ContentInfo {

        public final InputContentInfo info;

        public Api25Info(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * The argument must be an InputContentInfo; any other type throws ClassCastException.
         */
        public Api25Info(Object obj) {
            this.info = (InputContentInfo) obj;
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            this.info.requestPermission();
        }

        @Override
        public Object unwrap() {
            // Returns the platform object, which performCommit stores as a parcelable in the
            // extras.
            return this.info;
        }
    }

    /** Pre-API 25 fallback recording the triple without extra permissions. */
    public static final class FallbackInfo implements ContentInfo {

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public FallbackInfo(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * No-op; permission is requested only through the API 25 implementation.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Object unwrap() {
            // There is no platform object below API 25, so null is returned.
            return null;
        }
    }
}

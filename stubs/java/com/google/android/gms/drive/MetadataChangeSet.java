// Stand-in for Google Drive Android API's MetadataChangeSet (play-services-drive, not served): title, type and star of a file; the stand-in keeps them but stores only the bytes.
package com.google.android.gms.drive;

public final class MetadataChangeSet {

    public static class Builder {

        private String title;
        private String mimeType;
        private boolean starred;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setStarred(boolean starred) {
            this.starred = starred;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(this);
        }
    }

    private final String title;
    private final String mimeType;
    private final boolean starred;

    private MetadataChangeSet(Builder builder) {
        title = builder.title;
        mimeType = builder.mimeType;
        starred = builder.starred;
    }

    @Override
    public String toString() {
        return "MetadataChangeSet{title=" + title + ", mimeType=" + mimeType + ", starred=" + starred + "}";
    }
}

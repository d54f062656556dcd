package com.media.scan.model;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

/**
 * One picture or video of the picker: type 0 is a picture, anything else a video. Serializable so
 * that it travels in an Intent.
 */
public final class ImageItem implements Serializable {
    @NotNull
    private final String path;
    /**
     * Bytes, as Formatter.formatFileSize reads it on the video screen.
     */
    private final long size;
    private final int type;
    /**
     * The only mutable field. The picker flips it, and because it is not transient it travels with
     * the item in an Intent.
     */
    private boolean selected;

    public ImageItem(@NotNull String path, long size, int type) {
        this.path = path;
        this.size = size;
        this.type = type;
    }

    @NotNull
    public final String getPath() {
        return path;
    }

    public final long getSize() {
        return size;
    }

    public final int getType() {
        return type;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}

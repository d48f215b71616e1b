/*
 * Progress record for one download, sent from DownloadService to ModActivity as a Parcelable
 * intent extra; it has no setters, so it is fixed once built.
 */
package net.dalrotor.gunsmods.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ход загрузки файла: процент (100 - файл загружен), загружено и всего
 */
public class Download implements Parcelable {
    /**
     * Percent of the total, from 0 to 100; DownloadService sends exactly 100 once the file is
     * written.
     */
    private int progress;
    private int currentFileSize;
    private int totalFileSize;

    public Download(int progress, int currentFileSize, int totalFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    private Download(Parcel in) {
        // Java evaluates arguments left to right, so the three ints come back in the order
        // writeToParcel wrote them; changing one side without the other would swap fields.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public int getProgress() {
        return progress;
    }

    public int getCurrentFileSize() {
        return currentFileSize;
    }

    public int getTotalFileSize() {
        return totalFileSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(currentFileSize);
        dest.writeInt(totalFileSize);
    }

    /**
     * Parcelable requires this public static CREATOR so the extra can be read back.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}

/*
 * Holds a subcategory's id, name, description and image path. It can be written to a Parcel and
 * rebuilt from one, which lets it travel inside an Intent.
 */
package com.example.monasba.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subcategory. It travels to DetailsActivity as the "image" extra; image is a storage path.
 */
public class Categories implements Parcelable {
    private int id;
    private String name;
    private String description;
    private String image;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other would mix up the three strings.
     */
    protected Categories(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        image = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, and arrays of them, when
     * unparcelling.
     */
    public static final Creator<Categories> CREATOR = new Creator<Categories>() {
        @Override
        public Categories createFromParcel(Parcel in) {
            return new Categories(in);
        }

        @Override
        public Categories[] newArray(int size) {
            return new Categories[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
    }
}

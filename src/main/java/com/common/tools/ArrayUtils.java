package com.common.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * List helpers.
 */
public class ArrayUtils {

    /**
     * Deep copy of a list of Serializable items: changing the copy leaves the source as it was.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyBySerialize(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        List<T> dest = (List<T>) in.readObject();
        in.close();
        return dest;
    }
}

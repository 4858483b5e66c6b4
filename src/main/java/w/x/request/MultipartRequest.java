/*
 * Volley POST request whose body is built by hand as multipart/form-data: text parts for each
 * parameter, then the file part, then the closing boundary. The same boundary string feeds both
 * the content-type header and every part marker. The reply is decoded to text using the charset
 * given in its headers and passed to the listener.
 */
package w.x.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import custom.library.tools.LogPrinter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one file as multipart/form-data: the file goes in the part named filePartName, each
 * entry of params as a text part beside it. The answer is handed over as text.
 */
public class MultipartRequest extends Request<String> {

    /**
     * Multipart framing uses CRLF line ends, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final File mFile;
    private final HashMap<String, String> mParams;
    /**
     * Fixed for the life of this request, so the header and the body always agree on it.
     */
    private final String mBoundary = "----WorldX" + System.currentTimeMillis();

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
                            String filePartName, File file, HashMap<String, String> params) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFile = file;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        // Example with params {"a":"1"}: the body starts "--B\r\nContent-Disposition: form-data;
        // name=\"a\"\r\n\r\n1\r\n", where B is the boundary.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    bos.write(("--" + mBoundary + LINE_END).getBytes("UTF-8"));
                    bos.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END)
                            .getBytes("UTF-8"));
                    // A null value is sent as an empty part, not skipped.
                    bos.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
                    bos.write(LINE_END.getBytes("UTF-8"));
                }
            }
            // Without a file, the body holds only the text parts and the closing marker.
            if (mFile != null) {
                bos.write(("--" + mBoundary + LINE_END).getBytes("UTF-8"));
                bos.write(("Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\""
                        + mFile.getName() + "\"" + LINE_END).getBytes("UTF-8"));
                bos.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
                // The whole file is copied into memory in 4096-byte chunks, so the body size
                // equals the file size plus the framing.
                FileInputStream in = new FileInputStream(mFile);
                try {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                    }
                } finally {
                    // Closed in finally, so a read failure still releases the file.
                    in.close();
                }
                bos.write(LINE_END.getBytes("UTF-8"));
            }
            // The trailing "--" after the boundary marks the end of the last part.
            bos.write(("--" + mBoundary + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            LogPrinter.debugError("MultipartRequest -- " + e.getMessage());
            // getBody cannot throw IOException, so it is rethrown unchecked after logging.
            throw new RuntimeException("MultipartRequest body could not be built", e);
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the header names an unknown charset, the platform default is used instead.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this on its delivery thread, which is the main thread by default.
        mListener.onResponse(response);
    }
}

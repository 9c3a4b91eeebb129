/*
 * Writes a multipart body by hand: one text part per field, then the bitmap as a JPEG part, then
 * the closing boundary. The reply is read as UTF-8 and parsed by Gson into a Map. The connection
 * is disconnected in every case, including when an IOException is thrown.
 */
package com.sylatia.hwt.utils;

import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 同步上传：表单字段加图片(字段名file)的multipart/form-data POST，返回服务器的json
 */
public class UpData {

    public static Map<String, Object> upPicAndTextForPost1(String url, Map<String, String> fields, Bitmap bitmap) throws IOException {
        // The time-based boundary must not occur in any field value or image bytes, or the parts
        // would split wrongly.
        String boundary = "----HwtBoundary" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"\r\n\r\n");
                // Values go out as UTF-8 bytes so non-ASCII text survives, while writeBytes keeps
                // only the low byte of each char, so field names must be ASCII. A null value is
                // sent as "null".
                out.write(String.valueOf(field.getValue()).getBytes("UTF-8"));
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"file.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.writeBytes("\r\n--" + boundary + "--\r\n");
            // Closing the stream ends the body. getInputStream then waits for the reply and throws
            // on HTTP error statuses.
            out.close();
            Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
            try {
                return new Gson().fromJson(in, Map.class);
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}

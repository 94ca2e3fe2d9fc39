// Part of the stand-in for the knows API server (stubs/server): Cloudinary's unsigned upload API and the files.
// POST /v1_1/{cloud_name}/{resource_type}/upload (multipart: file, upload_preset, folder, filename, ...; chunks
// with X-Unique-Upload-Id / Content-Range) answers like Cloudinary; the bytes are served at the returned url.
// Also: the CloudAsset JSON of chat / discussion attachments and placeholder images (avatars, bell icons).
package ch.knows.stub;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ch.knows.stub.Http.Req;
import ch.knows.stub.Http.Res;
import ch.knows.stub.Store.CloudFile;

import static ch.knows.stub.Http.obj;

final class Cloudinary {
    private final KnowsApiStub s;
    private final Store st;
    private final Map<String, ByteArrayOutputStream> chunks = new java.util.HashMap<>();

    Cloudinary(KnowsApiStub s) {
        this.s = s;
        this.st = s.st;
    }

    void routes(Http.Router r) {
        r.post("v1_1/{}/{}/upload", this::upload);
        r.get("res/**", this::file);
        r.get("{}/{}/upload/**", this::deliver);
        r.get("media/avatar/{}", req -> Http.bytes(200, "image/png", KnowsApiStub.AVATAR_PNG));
        r.get("media/icon/{}", req -> Http.bytes(200, "image/png", KnowsApiStub.ICON_PNG));
        r.get("media/preview.png", req -> Http.bytes(200, "image/png", KnowsApiStub.PREVIEW_PNG));
    }

    private static Res error(int status, String message) {
        return Http.json(status, obj("error", obj("message", message)));
    }

    /** POST v1_1/{cloud}/{resource_type}/upload */
    private Res upload(Req r) {
        String cloud = r.p(0), rtype = r.p(1);
        Http.Part file = r.part("file");
        if (file == null) return error(400, "Missing required parameter - file");
        String preset = field(r, "upload_preset");
        // Neither the upload preset nor a given signature is checked, so any preset name or
        // signature value is accepted, unlike Cloudinary, which rejects an unknown preset and
        // verifies a signed upload's signature.
        if (preset == null && field(r, "signature") == null) return error(400, "Upload preset must be specified when using unsigned upload");
        byte[] data = file.data;
        String uploadId = r.header("X-Unique-Upload-Id");
        Matcher range = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(String.valueOf(r.header("Content-Range")));
        if (uploadId != null && range.find()) { // upload_large: collect the chunks
            ByteArrayOutputStream acc = chunks.computeIfAbsent(uploadId, k -> new ByteArrayOutputStream());
            acc.writeBytes(data);
            if (Long.parseLong(range.group(2)) + 1 < Long.parseLong(range.group(3)))
                return Http.json(200, obj("done", false, "bytes", acc.size()));
            data = chunks.remove(uploadId).toByteArray();
        }
        String filename = field(r, "filename");
        if (filename == null || filename.isBlank()) filename = file.filename == null ? "file" : file.filename;
        String mime = file.contentType == null || file.contentType.startsWith("application/octet-stream") ? guessMime(filename) : file.contentType;
        if (rtype.equals("auto")) rtype = mime.startsWith("image/") ? "image" : mime.startsWith("video/") ? "video" : "raw";
        String base = filename.contains(".") ? filename.substring(0, filename.lastIndexOf('.')) : filename;
        String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String folder = field(r, "folder");
        String id = field(r, "public_id");
        if (id == null || id.isBlank()) id = Store.hex(10);
        if (rtype.equals("raw") && !ext.isEmpty()) id = id + "." + ext; // raw files keep the extension in the public id
        String publicId = (folder == null || folder.isBlank() ? "" : folder.replaceAll("/+$", "") + "/") + id;
        CloudFile f = new CloudFile();
        f.publicId = publicId;
        f.resourceType = rtype;
        f.format = rtype.equals("raw") ? "" : ext;
        f.originalFilename = base;
        f.name = filename;
        f.folder = folder == null ? "" : folder;
        f.mime = mime;
        f.data = data;
        f.url = s.baseUrl() + "/res/" + cloud + "/" + rtype + "/upload/v" + f.version + "/" + publicId + (f.format.isEmpty() ? "" : "." + f.format);
        st.cloudFiles.put(publicId, f);
        boolean image = rtype.equals("image");
        // Width and height are a fixed 1 for every image, and asset_id, version_id, signature and
        // etag are random hex. Cloudinary instead reports the image's real pixel size and a
        // signature computed from the upload's parameters.
        return Http.json(200, obj("asset_id", Store.hex(16), "public_id", publicId, "version", f.version,
                "version_id", Store.hex(16), "signature", Store.hex(20), "width", image ? 1 : null, "height", image ? 1 : null,
                "format", f.format, "resource_type", rtype, "created_at", Instant.ofEpochSecond(f.version).toString(),
                "tags", java.util.List.of(), "bytes", data.length, "type", "upload", "etag", Store.hex(16), "placeholder", false,
                "url", f.url, "secure_url", f.url, "folder", f.folder, "original_filename", base));
    }

    private static String field(Req r, String name) {
        Http.Part p = r.part(name);
        return p == null ? null : p.text();
    }

    /** GET res/{cloud}/{type}/upload/v{version}/{public id}.{format}: the uploaded bytes */
    private Res file(Req r) {
        String url = s.baseUrl() + "/res/" + r.p(0);
        for (CloudFile f : st.cloudFiles.values()) if (f.url.equals(url)) return Http.bytes(200, f.mime, f.data);
        return Http.json(404, obj("error", obj("message", "Resource not found")));
    }

    /** GET {cloud}/{type}/upload/[transformations/][v123/]{public id}[.ext]: Cloudinary-style delivery urls */
    private Res deliver(Req r) {
        String rest = r.p(2);
        for (CloudFile f : st.cloudFiles.values()) {
            String noExt = rest.contains(".") && !f.resourceType.equals("raw") ? rest.substring(0, rest.lastIndexOf('.')) : rest;
            // Transformations in the path are not applied. An image comes back as its stored
            // bytes, and any other file whose path has a comma gets the placeholder PNG, while
            // Cloudinary renders the requested transformation.
            if (noExt.equals(f.publicId) || noExt.endsWith("/" + f.publicId))
                return f.resourceType.equals("image") || !rest.contains(",") ? Http.bytes(200, f.mime, f.data)
                        : Http.bytes(200, "image/png", KnowsApiStub.PREVIEW_PNG);
        }
        return Http.json(404, obj("error", obj("message", "Resource not found")));
    }

    /**
     * CloudAsset {storage, identifier, name, options:{resource_type, url, preview_identifier}, download_url, preview:{url, width, height}}
     * from the app's CloudAssetUpload {storage, identifier, options}
     */
    Map<String, Object> cloudAsset(JsonObject upload) {
        String identifier = Http.str(upload, "identifier");
        JsonObject options = Http.child(upload, "options");
        CloudFile f = identifier == null ? null : st.cloudFiles.get(identifier);
        String rtype = Http.str(options, "resource_type", "resourceType");
        if (rtype == null) rtype = f == null ? "raw" : f.resourceType;
        String url = Http.str(options, "url", "secure_url", "secureUrl");
        if (url == null && f != null) url = f.url;
        String name = f != null ? f.name : identifier == null ? "" : identifier.substring(identifier.lastIndexOf('/') + 1);
        String previewId = Http.str(options, "preview_identifier", "previewIdentifier");
        boolean image = "image".equals(rtype) && (f == null || f.mime.startsWith("image/"));
        return obj("storage", Http.str(upload, "storage") == null ? "cloudinary" : Http.str(upload, "storage"),
                "identifier", identifier == null ? "" : identifier, "name", name,
                "options", obj("resource_type", rtype, "url", url, "preview_identifier", previewId),
                "download_url", url == null ? "" : url,
                "preview", obj("url", image && url != null ? url : s.baseUrl() + "/media/preview.png", "width", 100, "height", 100));
    }

    static String guessMime(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".heic")) return "image/heic";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mov")) return "video/quicktime";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        return "application/octet-stream";
    }
}

// Stand-in for the server's action screens: the forms and pages it describes (/action/FormShow),
// the submits of the forms' buttons, and the catalogs that fill dependent spinners (/action/Catalog).
// Seed data: data.json "forms" (forms, pages, submits, catalogs); sent forms are kept in "feedback".
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public class FormRoutes implements Backend.Router {

    public Object route(Backend backend, String name, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject seed = backend.data.getJSONObject("forms");
        switch (name) {
            case "/action/FormShow": {
                String actionId = q.getOrDefault("ActionID", "");
                String userId = user == null ? "" : user.getString("userId");
                JSONObject submit = seed.getJSONObject("submits").optJSONObject(actionId);
                if (submit != null) {
                    return submit(seed, submit, q, userId);
                }
                JSONObject form = seed.getJSONObject("forms").optJSONObject(actionId);
                if (form != null) {
                    JSONObject reply = new JSONObject(form.toString()).put("showType", 0);
                    JSONArray fields = reply.getJSONArray("fields");
                    for (int i = 0; i < fields.length(); i++) {
                        if (fields.getJSONObject(i).optString("type").equals("label")) {
                            fields.getJSONObject(i).put("value", String.valueOf(sentBy(seed, userId, actionId)));
                        }
                    }
                    return Backend.ok(reply);
                }
                JSONObject page = seed.getJSONObject("pages").optJSONObject(actionId);
                if (page == null) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "No such action").put("hideRetry", true));
                }
                // A page names no header: it shows under the name of the item that opened it.
                return new JSONObject().put("showType", 1).put("actions", page.getJSONArray("actions"))
                        .put("StatusInfo", Backend.status(true, page.getString("text")));
            }
            case "/action/Catalog": {
                JSONObject catalog = seed.getJSONObject("catalogs").optJSONObject(q.getOrDefault("CataLogID", ""));
                if (catalog == null) {
                    return new JSONObject().put("StatusInfo", Backend.status(false, "No such catalog"));
                }
                JSONArray items = catalog.optJSONArray(q.getOrDefault("CataValue", ""));
                return Backend.ok(new JSONObject().put("items", items == null ? new JSONArray() : items));
            }
            default:
                return null;
        }
    }

    /**
     * Checks the form's required fields, keeps what was sent and answers with it; a photo or file
     * counts only when it came in the multipart body, and is kept as its name and size.
     */
    private static JSONObject submit(JSONObject seed, JSONObject submit, Map<String, String> q, String userId) throws Exception {
        String formId = submit.getString("form");
        JSONArray fields = seed.getJSONObject("forms").getJSONObject(formId).getJSONArray("fields");
        JSONObject sent = new JSONObject().put("form", formId).put("userId", userId);
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            String value = q.getOrDefault(field.getString("name"), "");
            if (field.optString("type").equals("checkbox") && value.endsWith(",")) {
                value = value.substring(0, value.length() - 1);
            }
            if (field.optString("type").matches("photo|file") && !value.isEmpty()) {
                int size = received(q.getOrDefault("_body", ""), value);
                value = size < 0 ? "" : value + " (" + size + " bytes)";
            }
            if (field.optBoolean("required") && value.trim().isEmpty()) {
                return new JSONObject().put("StatusInfo", Backend.status(false, "Please fill in " + field.getString("label")));
            }
            if (!field.optString("type").equals("label") && !value.isEmpty()) {
                sent.put(field.getString("name"), value);
                message.append(field.getString("label")).append(": ").append(value).append('\n');
            }
        }
        seed.getJSONArray("feedback").put(sent);
        JSONObject again = new JSONObject().put("actionType", 0).put("name", submit.getString("again")).put("actionId", Integer.parseInt(formId));
        return Backend.ok(new JSONObject().put("showType", 1).put("header", submit.getString("header"))
                .put("actions", new JSONArray().put(again)))
                .put("StatusInfo", Backend.status(true, message.toString().trim()));
    }

    /** The size of the file of that name in a multipart body; -1 when none came. */
    private static int received(String body, String name) {
        int start = body.indexOf("; filename=\"" + name + "\"");
        if (start < 0) {
            return -1;
        }
        start = body.indexOf("\r\n\r\n", start) + 4;
        return body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), start) - start;
    }

    private static int sentBy(JSONObject seed, String userId, String formId) throws Exception {
        int count = 0;
        JSONArray feedback = seed.getJSONArray("feedback");
        for (int i = 0; i < feedback.length(); i++) {
            JSONObject f = feedback.getJSONObject(i);
            if (f.getString("userId").equals(userId) && f.getString("form").equals(formId)) {
                count++;
            }
        }
        return count;
    }
}

/*
 * Wraps one parsed API answer or one typed model object found inside it. parse is the entry point.
 * When results is an object with a "modelType" field, model() creates the matching subclass from
 * the results package by reflection, so callers may get a subclass back. find and findAsList split
 * a ">" path, walk the JSON with node(), and convert leaves with value(). JSON null is treated
 * everywhere the same as a missing key.
 */
package com.sylatia.HaoConnect;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

/**
 * One API answer {errorCode, errorStr, extraInfo, results}, or one model object of it. A model
 * object carrying "modelType":"X" becomes a results.XResult.
 */
public class HaoResult {
    public int errorCode;
    public String errorStr = "";
    public JsonElement results;
    public JsonElement extraInfo;

    static HaoResult parse(JsonObject json) {
        JsonElement results = nonNull(json.get("results"));
        HaoResult result = results != null && results.isJsonObject() ? model(results.getAsJsonObject()) : null;
        if (result == null) {
            result = new HaoResult();
            result.results = results;
        }
        // A missing errorCode makes this throw, and the response handler turns that into a
        // network-style failure.
        result.errorCode = json.get("errorCode").getAsInt();
        JsonElement errorStr = nonNull(json.get("errorStr"));
        result.errorStr = errorStr == null ? "" : errorStr.getAsString();
        result.extraInfo = nonNull(json.get("extraInfo"));
        return result;
    }

    //"a>b" walks from results; "extraInfo>a" from extraInfo; "results>" is results itself
    public Object find(String path) {
        return value(node(path));
    }

    public ArrayList<Object> findAsList(String path) {
        JsonElement node = node(path);
        if (node == null || !node.isJsonArray()) {
            return null;
        }
        ArrayList<Object> list = new ArrayList<>();
        for (JsonElement item : (JsonArray) node) {
            list.add(value(item));
        }
        return list;
    }

    private JsonElement node(String path) {
        String[] keys = path.split(">");
        // Only a first key of "extraInfo" or "results" names the root and is skipped. Any other
        // first key is looked up inside results.
        JsonElement node = keys[0].equals("extraInfo") ? extraInfo : results;
        int i = keys[0].equals("extraInfo") || keys[0].equals("results") ? 1 : 0;
        // Walking through a non-object, such as an array or a primitive, ends in null instead of
        // throwing.
        for (; i < keys.length && node != null; i++) {
            node = node.isJsonObject() ? nonNull(node.getAsJsonObject().get(keys[i])) : null;
        }
        return node;
    }

    private static Object value(JsonElement node) {
        if (node == null) {
            return null;
        }
        if (node.isJsonObject()) {
            HaoResult result = model(node.getAsJsonObject());
            // Model objects become HaoResult subclasses. Other objects and arrays come back as raw
            // Gson elements.
            return result == null ? node : result;
        }
        if (!node.isJsonPrimitive()) {
            return node;
        }
        JsonPrimitive primitive = node.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        try {
            // Integers that fit in int come back as Integer, e.g. "3" gives 3, while "5000000000"
            // gives a Long. A decimal such as "1.5" fails the long parse and comes back as Double.
            long number = Long.parseLong(primitive.getAsString());
            return number == (int) number ? (Object) (int) number : number;
        } catch (NumberFormatException e) {
            return primitive.getAsDouble();
        }
    }

    private static HaoResult model(JsonObject object) {
        JsonElement modelType = nonNull(object.get("modelType"));
        if (modelType == null) {
            return null;
        }
        try {
            // E.g. "modelType":"User" loads results.UserResult. The whole object becomes its
            // results, so the subclass's find("id") reads that object.
            HaoResult result = (HaoResult) Class.forName("com.sylatia.HaoConnect.results." + modelType.getAsString() + "Result").newInstance();
            result.results = object;
            return result;
        } catch (Exception e) {
            // An unknown type, or a class that can't be created or cast, leaves the object to be
            // treated as plain JSON.
            return null;
        }
    }

    private static JsonElement nonNull(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element;
    }
}

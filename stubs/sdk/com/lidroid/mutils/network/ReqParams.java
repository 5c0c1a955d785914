// Stand-in for MUtils' ReqParams (com.lidroid.mutils.network): the parameters (text or File) and
// headers of one request, kept in the order added; a name may occur twice.
package com.lidroid.mutils.network;

import java.util.ArrayList;
import java.util.List;

public class ReqParams {
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<String> heads = new ArrayList<>();

    public void addParam(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public void addHead(String name, String value) {
        heads.add(name);
        heads.add(value);
    }

    public List<String> getNames() {
        return names;
    }

    public List<Object> getValues() {
        return values;
    }

    /** Header names and values, alternating. */
    public List<String> getHeads() {
        return heads;
    }
}

// Stand-in for the IM SDK's CSGroupItem (written from the app's calls; not the vendor's code): a customer-service group.
package io.rong.imlib.model;

public class CSGroupItem {
    private final String id;
    private final String name;

    public CSGroupItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

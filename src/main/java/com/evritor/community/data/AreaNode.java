package com.evritor.community.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One place in the area tree (country, province, city, district, project, stage, building,
 * ownership unit) with its parent and children.
 */
public class AreaNode implements Serializable {

    private RetArea.AreaInfo info;
    /**
     * Null at the root of the tree.
     */
    private AreaNode parent;
    private List<AreaNode> children = new ArrayList<>();

    public RetArea.AreaInfo getInfo() {
        return info;
    }

    public void setInfo(RetArea.AreaInfo info) {
        this.info = info;
    }

    public AreaNode getParent() {
        return parent;
    }

    public void setParent(AreaNode parent) {
        this.parent = parent;
    }

    /**
     * Never null; callers clear and fill it in place.
     */
    public List<AreaNode> getChildren() {
        return children;
    }

    public void setChildren(List<AreaNode> children) {
        // A null list becomes an empty one, which keeps getChildren non-null. A non-null list is
        // kept as given, not copied.
        this.children = (null == children ? new ArrayList<AreaNode>() : children);
    }

    /**
     * Accepts duplicates. The child's parent is not set here; the caller sets it.
     */
    public void addChildNode(AreaNode child) {
        children.add(child);
    }
}

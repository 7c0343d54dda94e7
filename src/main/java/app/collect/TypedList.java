/*
 * ArrayList that searches and removes only sb.N_2 elements. contains, indexOf, lastIndexOf and
 * remove(Object) return false or -1 at once for any other argument, null included, and otherwise
 * defer to ArrayList.
 */
package app.collect;

import java.util.ArrayList;

import sb.N_2;

public final class TypedList extends ArrayList implements Collection2 {
    @Override
    public final boolean contains(Object element) {
        if (element instanceof N_2) {
            return super.contains((N_2) element);
        }
        return false;
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof N_2) {
            return super.indexOf((N_2) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof N_2) {
            return super.lastIndexOf((N_2) element);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object element) {
        if (element instanceof N_2) {
            return super.remove((N_2) element);
        }
        return false;
    }

    /**
     * The capacity only sizes the initial backing array; the list starts empty.
     */
    public TypedList(int capacity) {
        super(capacity);
    }
}

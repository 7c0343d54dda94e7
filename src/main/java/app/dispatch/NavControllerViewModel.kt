/*
 * Holds one ViewModelStore per string key for as long as this ViewModel lives. When the ViewModel
 * is cleared, it clears every store and then empties the map, and it can render its identity hash
 * and keys for debugging.
 */
package app.dispatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class NavControllerViewModel : ViewModel() {
    // ViewModelStores by string key
    @JvmField
    val viewModelStores = LinkedHashMap<String, ViewModelStore>()

    override fun onCleared() {
        for (store in viewModelStores.values) {
            store.clear()
        }
        viewModelStores.clear()
    }

    /**
     * Produces text such as NavControllerViewModel{1a2b3c} ViewModelStores (x, y), with keys in
     * insertion order.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("}")
        sb.append(" ViewModelStores (")
        val viewModelStoreIterator = viewModelStores.keys.iterator()
        while (viewModelStoreIterator.hasNext()) {
            sb.append(viewModelStoreIterator.next())
            if (viewModelStoreIterator.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }
}

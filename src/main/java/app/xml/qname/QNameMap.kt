package app.xml.qname

import javax.xml.namespace.QName

/**
 * A [QName]-to-arbitrary mapping optimized for small sets of data.
 *
 * Entries are grouped by namespace: every namespace owns one map from
 * local names to values.  The namespace table starts with 8 slots and
 * doubles its size when full.  A namespace whose map grows at least as
 * large as the one before it is moved one slot toward the front of the
 * table.  The map also knows how to [copy] itself.
 */
public class QNameMap internal constructor(
	@JvmField
	internal var namespaces: Array<String?>,
	@JvmField
	internal var maps: Array<HashMap<String, Any>?>,
	@JvmField
	internal var namespaceCount: Int,
	@JvmField
	internal var entryCount: Int,
) : MutableMap<QName, Any> {
	public companion object {
		//region Library contracts

		/* Provides the iterator over the entries of the namespace map at the given position. */
		internal fun iteratorAt(
			qNameMap: QNameMap,
			index: Int,
		): MutableIterator<MutableMap.MutableEntry<String, Any>>? {
			// Indexes at or past namespaceCount yield null; below it the slot is always filled.
			return index.takeIf { it < qNameMap.namespaceCount }?.let {
				qNameMap.maps[index]!!.entries.iterator()
			}
		}

		//endregion Library contracts
	}

	//region Entry management

	public constructor() : this(
		namespaces     = arrayOfNulls(8),
		maps           = arrayOfNulls(8),
		namespaceCount = 0,
		entryCount     = 0,
	)

	/** Provides a copy of the map. */
	internal fun copy(): QNameMap {
		//region Copy tables

		return maps.size.let { size ->
			arrayOfNulls<HashMap<String, Any>>(size).also {
				for (i in 0 until size) {
					// Each local-name map is copied so the two QNameMaps can change independently,
					// but the stored values themselves are shared.
					it[i] = maps[i]?.let { map ->
						HashMap<String, Any>().also { copy ->
							copy.putAll(map)
						}
					}
				}
			}.let { maps ->
				namespaces.copyOf().let { namespaces ->
					QNameMap(
						namespaces     = namespaces,
						maps           = maps,
						namespaceCount = namespaceCount,
						entryCount     = entryCount,
					)
				}
			}
		}

		//endregion Copy tables
	}

	/** Looks up the value stored under the given namespace and local name. */
	internal fun lookup(
		namespace: String,
		localPart: String,
	): Any? {
		//region Lookup value

		for (i in 0 until namespaceCount) {
			if (namespace == namespaces[i]) {
				return maps[i]!![localPart]
			}
		}

		//endregion Lookup value

		return null
	}

	//endregion Entry management

	//region Mutations

	/** Removes all map entries. */
	public override fun clear() {
		// Fresh 8-slot arrays replace the old ones rather than being nulled in place.
		namespaces     = arrayOfNulls(8)
		maps           = arrayOfNulls(8)
		namespaceCount = 0
		entryCount     = 0
	}

	/** Indicates whether a value is stored under the given key. */
	public override fun containsKey(key: QName): Boolean {
		//region Evaluate insertion key

		key.getNamespaceURI().also { namespace ->
			key.getLocalPart().also { name ->
				for (i in 0 until namespaceCount) {
					if (namespace == namespaces[i]) {
						return maps[i]!!.containsKey(name)
					}
				}
			}
		}

		//endregion Evaluate insertion key

		return false
	}

	/** Iterates through the namespace maps until the given [value] is found. */
	public override fun containsValue(value: Any): Boolean {
		for (i in 0 until namespaceCount) {
			if (maps[i]!!.containsValue(value)) {
				return true
			}
		}
		return false
	}

	/** Stores the value under the given key, returning the previous value. */
	public override fun put(
		key: QName,
		value: Any,
	): Any? {
		//region Parameters

		val namespace = key.getNamespaceURI()
		val name      = key.getLocalPart()

		//endregion Parameters

		//region Attempt to put the value into an existing map

		for (i in 0 until namespaceCount) {
			if (namespace == namespaces[i]) {
				//region Reorder maps

				return maps[i]!!.also {
					// The swap happens before the put, so the size test uses the map's size before
					// this insertion. The value still lands in the right map because `it` keeps
					// pointing at it after it moves to slot i - 1. Larger namespaces thus drift
					// forward and are found sooner by the linear scans.
					if (i > 0 && it.size >= maps[i - 1]!!.size) {
						//region Swap with the earlier array

						namespaces[i] = namespaces[i - 1].also {
							namespaces[i - 1] = namespaces[i]
						}
						maps[i] = maps[i - 1].also {
							maps[i - 1] = maps[i]
						}

						//endregion Swap with the earlier array
					}
				}.put(name, value).also {
					// Values are non-null, so a null result means the local name was new, and only
					// then does the total grow.
					if (it === null) {
						entryCount += 1
					}
				}

				//endregion Reorder maps
			}
		}

		//endregion Attempt to put the value into an existing map

		//region Expand size

		if (namespaceCount == namespaces.size) {
			(namespaceCount * 2).let { size ->
				//region Reallocate arrays

				namespaces = namespaces.copyOf(size)
				// Only reached when every slot is used, so the table doubles, for example from 8
				// to 16 slots.
				maps       = maps.copyOf(size)

				//endregion Reallocate arrays
			}
		}

		//endregion Expand size

		//region Allocate an entry

		namespaces[namespaceCount] = namespace
		// A new namespace map always starts with one entry. With remove dropping empty maps, every
		// slot below namespaceCount holds a non-empty map, which the `!!` uses rely on.
		HashMap<String, Any>().also {
			it[name] = value
		}.also {
			maps[namespaceCount]      = it
			namespaceCount           += 1
			entryCount               += 1
		}

		//endregion Allocate an entry

		return null
	}

	/** Provides the value stored under the given key. */
	public override fun get(key: QName): Any? {
		//region Evaluate retrieval key

		return key.getNamespaceURI().let { namespace ->
			lookup(namespace, key.getLocalPart())
		}

		//endregion Evaluate retrieval key
	}

	/** Indicates that the map is empty. */
	public override fun isEmpty(): Boolean {
		return entryCount == 0
	}

	public override fun putAll(from: Map<out QName, Any>) {
		for ((key, value) in from) {
			put(key, value)
		}
	}

	/** Removes the given property if present. */
	public override fun remove(key: QName): Any? {
		//region Parameters

		val namespace = key.getNamespaceURI()
		val name      = key.getLocalPart()

		//endregion Parameters

		for (i in 0 until namespaceCount) {
			// A known namespace without this local name returns null and changes nothing.
			if (namespace == namespaces[i]) {
				//region Remove from the namespace map

				return maps[i]!!.remove(name).also {
					//region Reallocate if necessary

					if (it !== null) {
						//region Reduce entry count

						entryCount -= 1

						//endregion Reduce entry count

						if (maps[i]!!.isEmpty()) {
							//region Reduce the length of the arrays

							i.inc().let { upper ->
								namespaces.copyInto(namespaces, i, upper, namespaceCount)
								// Shift the later slots left by one. This keeps slots 0 until
								// namespaceCount packed and in order, and it drops the map once it
								// is empty.
								maps.copyInto(maps, i, upper, namespaceCount)
							}
							namespaceCount -= 1
							// Clear the slot freed by the shift, so every slot at or past
							// namespaceCount stays null.
							namespaces[namespaceCount] = null
							maps[namespaceCount]       = null

							//endregion Reduce the length of the arrays
						}
					}

					//endregion Reallocate if necessary
				}

				//endregion Remove from the namespace map
			}
		}

		return null
	}

	//endregion Mutations

	/** Provides the view of the keys in the map. */
	public override val keys: MutableSet<QName>
		get() = keyView

	/** Provides the view of the values in the map. */
	public override val values: MutableCollection<Any>
		get() = valueView

	/** Provides the view of the entries in the map. */
	public override val entries: MutableSet<MutableMap.MutableEntry<QName, Any>>
		get() = entryView

	/** Provides the size of the mapping. */
	public override val size: Int
		get() = entryCount

	public override fun toString(): String {
		return buildString {
			append('{')

			for (i in 0 until namespaceCount) {
				if (i > 0) {
					append(", ")
				}
				namespaces[i].let { namespace ->
					maps[i]!!.entries.joinTo(
						buffer    = this,
						transform = { (key, value) ->
							"$namespace*$key=$value"
						}
					)
				}
			}

			append('}')
		}
	}

	/** Entry view of this map. */
	private val entryView: MapView<MutableMap.MutableEntry<QName, Any>> = MapView(this, 0)

	/** Key view of this map. */
	private val keyView: MapView<QName> = MapView(this, 1)

	/** Collection view of all values contained in this map. */
	private val valueView: MutableCollection<Any> = ValuesView(this)
}

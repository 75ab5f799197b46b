package unnamed

/**
 * Ring buffer with growing (doubling) strategy.
 * Not thread-safe.
 */
open class RingBuffer<T : Any> {
    // Capacity stays a power of two so indices can wrap with a bit-wise `and`
    @JvmField
    var elements = arrayOfNulls<Any?>(16)
    @JvmField
    var head = 0
    @JvmField
    var tail = 0

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // Fullness is checked after the write, because head == tail would otherwise read as empty.
        if (tail == head) expand()
    }

    fun removeFirst(): T? {
        val head = this.head
        if (head == tail) return null

        @Suppress("UNCHECKED_CAST")
        val element = elements[head] as T
        elements[head] = null
        this.head = (head + 1) and (elements.size - 1)
        return element
    }

    val isEmpty: Boolean get() = head == tail

    fun expand() {
        val currentSize = elements.size
        val newSize = currentSize shl 1
        val array = arrayOfNulls<Any?>(newSize)
        // This puts the elements back in order. With size 16 and head 5, slots 5..15 go to 0..10,
        // then slots 0..4 go to 11..15.
        elements.copyInto(array, 0, head, currentSize)
        elements.copyInto(array, currentSize - head, 0, head)
        elements = array
        head = 0
        tail = currentSize
    }
}

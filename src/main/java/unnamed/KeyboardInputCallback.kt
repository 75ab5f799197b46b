/*
 * One method for each kind of key; num carries the pressed digit.
 */
package unnamed

/**
 * Keys of the checkout keyboard.
 */
interface KeyboardInputCallback {
    fun onNumberInput(num: Int)

    fun onClear()

    fun onConfirm()

    fun onDelete()
}

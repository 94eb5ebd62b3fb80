package androidx.databinding

/**
 * The binding-adapter component that the data-binding build plugin would generate; the app's
 * bindings use no binding adapters, so it has no members.
 */
interface DataBindingComponent

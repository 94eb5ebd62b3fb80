package com.welsalia.base.coroutine

/** The static onSuccess / onError of [Coroutine] under the name the rename flow uses. */
typealias CoroutineTasks = Coroutine.Companion

package com.calvorix.nettools.module.history

/**
 * 该类没有任何属性，仅通过事件来触发界面的更新。
 */
class UpdateEvent

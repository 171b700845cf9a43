package com.elreza.appfactory.gui.adapter;

/** 类描述：空占位 */
class EmptyPlaceholder {
}

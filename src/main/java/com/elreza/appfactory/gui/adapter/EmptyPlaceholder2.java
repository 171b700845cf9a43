/*
 * Declares an empty package-private class with no members.
 */
package com.elreza.appfactory.gui.adapter;

class EmptyPlaceholder2 {
}

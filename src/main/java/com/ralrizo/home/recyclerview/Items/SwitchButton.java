/*
 * An empty class that ButtonSwitchItem carries; it holds no state.
 */
package com.ralrizo.home.recyclerview.Items;

public class SwitchButton {
}

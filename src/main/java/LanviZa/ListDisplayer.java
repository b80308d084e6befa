/*
 * Renders list rows as labels showing each value's text. Selected rows become opaque with a
 * green-tinted background and the active text color, and other rows stay transparent with the
 * inactive text color.
 */
package LanviZa;

import PriviLio.GameDrawer;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListDisplayer extends JLabel implements ListCellRenderer{
	public java.awt.Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
		setText(value.toString());
		setBackground(Color.PINK);
		
		// A background shows only while the label is opaque, so only selected rows paint one.
		setOpaque(isSelected);
		
		setBackground(isSelected ? GameDrawer.createColorMix(Color.GREEN,BaconApplication.BACK_COLOR,0.75f) : null);
		setForeground(isSelected ? BaconApplication.ACTIVE_TEXT_COLOR : BaconApplication.INACTIVE_TEXT_COLOR);	
			
		return this;
	}
}

/*
 * Builds an expression world for UI layout by merging the data types and methods of the UI-data
 * and base-data expression worlds. Types from both go into one set. Methods are injected into a
 * fresh mutable map, the UI-data ones first and then the base-data ones.
 */
package ln.ui_layout;

import com.lucanet.base.collection.map.RMap;
import com.lucanet.base.collection.map.WMap;
import com.lucanet.base.collection.set.ISet;

import ln.base_data.DataType;
import ln.expression.DataExpressionWorld;
import ln.expression.ExpressionWorld;
import ln.expression.Method;
import ln.ui_data.UIDataExpressionWorld;

public class UILayoutExpressionWorld {
	public static ExpressionWorld create() {
		ISet<DataType<?>> types = ISet.ofAll(UIDataExpressionWorld.loadTypes().followedBy(DataExpressionWorld.loadTypes()));
		WMap<String,Method> methodMap = WMap.of();
		
		for(RMap.Entry<String, Method> e : UIDataExpressionWorld.loadMethods()) {
			methodMap.inject(e.key(),e.value());
		}
		
		for(RMap.Entry<String, Method> e : DataExpressionWorld.loadMethods()) {
			methodMap.inject(e.key(),e.value());
		}
		
		return new ExpressionWorld(types,methodMap);
	}
}

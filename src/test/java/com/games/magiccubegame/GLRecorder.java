/*
 * Implements GL10 as a dynamic proxy: every call on gl lands in invoke, which appends the method
 * name and its arguments to two parallel lists and returns null. calls and bound filter that log
 * after the code under test has run.
 */
package com.games.magiccubegame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

// Plays the GL host in tests: a GL10 that records each call; glGenTextures gives names 100, 101, ...
class GLRecorder implements InvocationHandler
{
	final List<String> m_names = new ArrayList<String>();
	final List<Object[]> m_args = new ArrayList<Object[]>();
	final GL10 gl = (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this );

	@Override
	public Object invoke( Object proxy, Method method, Object[] args )
	{
		// Writes from the given offset; a count of 3 at offset 0, for example, fills 100, 101,
		// 102.
		if( method.getName().equals( "glGenTextures" ) )
			for( int i = 0; i < (Integer) args[ 0 ]; i++ )
				( (int[]) args[ 1 ] )[ (Integer) args[ 2 ] + i ] = 100 + i;
		// The copy keeps the values from the moment of the call, since callers may refill the same
		// matrix array later.
		if( args != null && args[ 0 ] instanceof float[] )
			args[ 0 ] = ( (float[]) args[ 0 ] ).clone();
		m_names.add( method.getName() );
		m_args.add( args );
		return null;
	}

	List<Object[]> calls( String name )
	{
		List<Object[]> ret = new ArrayList<Object[]>();
		for( int i = 0; i < m_names.size(); i++ )
			if( m_names.get( i ).equals( name ) )
				ret.add( m_args.get( i ) );
		return ret;
	}

	List<Integer> bound()
	{
		List<Integer> ret = new ArrayList<Integer>();
		// The second argument is the texture name, so this gives the names in bind order.
		for( Object[] args : calls( "glBindTexture" ) )
			ret.add( (Integer) args[ 1 ] );
		return ret;
	}
}

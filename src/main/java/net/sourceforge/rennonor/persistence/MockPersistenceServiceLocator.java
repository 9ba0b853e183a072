/*
 * Keeps entities in one in-memory list. create appends to it, update replaces the first element
 * equal to the argument, and delete removes that element. The object-based getList returns the
 * whole list whatever the criteria.
 */
package net.sourceforge.rennonor.persistence;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import javax.faces.FacesException;

public class MockPersistenceServiceLocator implements IPersistenceServiceLocator {

	
	public List<Serializable> getList() {
		return list;
	}

	public void setList(List<Serializable> list) {
		this.list = list;
	}

	List<Serializable> list=new Vector<Serializable>();
	
	
	@Override
	public boolean create(Serializable o) throws FacesException {
		list.add(o);
		return true;
	}

	
	@Override
	public Serializable update(Serializable o) {
		try{
			for (int pos=0;pos<list.size();pos++) {
				Serializable mock = list.get(pos);
				// Matching relies on equals, so entities need an equals that identifies them. With
				// no match, the object is returned but never added.
				if (mock.equals(o)){
					list.set(pos, o);
					return o;
				}
			}
			return o;
		}catch(Exception e){
			throw new FacesException("Error BBDD",e);
		}

	}

	
	@Override
	public boolean delete(Serializable o) {
		try{
			for (int pos=0;pos<list.size();pos++) {
				Serializable mock = list.get(pos);
				if (mock.equals(o)){
					list.remove(pos);
					return true;
				}
			}
			return true;
		}catch(Exception e){
			throw new FacesException("Error BBDD",e);
		}
	}

	
	@Override
	public List<Serializable> getList(Serializable o) {
		return list;
	}

	
	
	@Override
	public Serializable find(Serializable o, Object id) {
		// The given object itself is returned, and the id is ignored.
		return o;
	}

	@Override
	public List<Object[]> getList(String query) {
		return null;
	}



}

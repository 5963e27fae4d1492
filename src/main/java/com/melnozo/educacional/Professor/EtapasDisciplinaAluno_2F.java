/*
 * Carries one record of seven String fields between Android components as a Parcelable. It is
 * built from all seven values or from a Parcel through CREATOR, with writeToParcel and
 * readFromParcel sharing one field order. Only getters are exposed, so values do not change after
 * construction.
 */
package com.melnozo.educacional.Professor;

import android.os.Parcel;
import android.os.Parcelable;

public class EtapasDisciplinaAluno_2F implements Parcelable {


		/**
		 * Each field may be null; null survives the parcel round trip.
		 */
		private String codColigada;
		private String dataAula;
		private String dataFalta;
		private String horaFinal;
		private String horaInicial;
		private String idTurmaDisc;
		private String presenca;

		
		/**
		 * Used by CREATOR; restores the seven fields in write order.
		 */
		public EtapasDisciplinaAluno_2F(Parcel in) {
	        readFromParcel(in);
	        }
		
		/**
		 * Stores the arguments as given, with no checks; their order matches the parcel order.
		 */
		public EtapasDisciplinaAluno_2F(
				String codColigada,String dataAula,String dataFalta,
				String horaFinal,String horaInicial,String idTurmaDisc,
				String presenca) 
		{
			this.codColigada = codColigada;
			this.dataAula = dataAula;
			this.dataFalta = dataFalta;
			this.horaFinal = horaFinal;
			this.horaInicial = horaInicial;
			this.idTurmaDisc = idTurmaDisc;
			this.presenca = presenca;
			
		}


		public String getCodColigada() {
			return codColigada;
		}

		public String getDataAula() {
			return dataAula;
		}

		public String getDataFalta() {
			return dataFalta;
		}

		public String getHoraFinal() {
			return horaFinal;
		}

		public String getHoraInicial() {
			return horaInicial;
		}

		public String getIdTurmaDisc() {
			return idTurmaDisc;
		}

		public String getPresenca() {
			return presenca;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
	    /**
	     * Rebuilds one object per parcel; newArray returns an array of nulls of the given size.
	     */
	    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	    public EtapasDisciplinaAluno_2F createFromParcel(Parcel in) {
	        return new EtapasDisciplinaAluno_2F(in);
	        }
	 
	    public EtapasDisciplinaAluno_2F[] newArray(int size) {
	        return new EtapasDisciplinaAluno_2F[size];    
	        }
	    };
	    
	    /**
	     * Order is codColigada, dataAula, dataFalta, horaFinal, horaInicial, idTurmaDisc,
	     * presenca. readFromParcel must follow it exactly. flags is ignored.
	     */
	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	    	dest.writeString(codColigada);
	        dest.writeString(dataAula);
	        dest.writeString(dataFalta);
	        dest.writeString(horaFinal);
	        dest.writeString(horaInicial);
	        dest.writeString(idTurmaDisc);
	        dest.writeString(presenca);
	        }
	    
	    /**
	     * Mirror of writeToParcel; for example, the fifth string read is horaInicial.
	     */
	    private void readFromParcel(Parcel in) {
	    	codColigada = in.readString();
	    	dataAula = in.readString();
	    	dataFalta = in.readString();
	    	horaFinal = in.readString();
	    	horaInicial = in.readString();
	    	idTurmaDisc = in.readString();
	    	presenca = in.readString();
	    }
	}

// Stand-in for the school's JSON web service (…/Service.svc/), for runs and tests: one generic handler over dados.json.
//
// Start:  node stubs/servidor/servidor.js <port>
//         listens on 127.0.0.1:<port>, prints one line "servidor em http://127.0.0.1:<port>/Service.svc/"
//         and stops on SIGTERM/SIGINT. The data is dados.json beside this file. Node 20, no npm packages.
//
// Contract (everything is computed from the request and the data file):
//   GET <anything>/Service.svc/<name>?<params>   (path matched case-insensitively)
//     → 200 {"<chave>": <value>}, Content-Type application/json; unknown <name> → 404.
//   validaLogin?username=U&pass=P → checks the pair against dados.login.contas; a right pair gets a
//     fresh random token (hex) and the account's coligadas (the getColigadas rows of that username,
//     as {codColigada, nomeColigada}); a wrong pair gets "token": null and "coligadas": [].
//   Every other service needs a token= that validaLogin issued (unless the entry says
//     "semToken": true), else the answer is {"<chave>": null}.
//   Rows of dados.servicos[<name>].linhas are filtered by each query parameter (except token) whose
//     name equals a row field, case aside; values are compared as strings after URL-decoding.
//     Parameters that match no field, and fields holding arrays/objects, do not filter.
//     "resultado": "lista" → all matching rows; "objeto" → the first matching row, or null.
//   Any string value "$token" in an answered row is replaced by the request's token.
//   The shape of dados.json is described in its own "_leia" entry.
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const TOKEN_MARCA = '$token';

function carregaDados(ficheiro) {
  const dados = JSON.parse(fs.readFileSync(ficheiro, 'utf8'));
  const servicos = new Map(); // lower-cased name → {chave, lista, semToken, linhas}
  for (const [nome, def] of Object.entries(dados.servicos)) {
    servicos.set(nome.toLowerCase(), {
      chave: def.chave || `${nome}Result`,
      lista: def.resultado === 'lista',
      semToken: def.semToken === true,
      linhas: def.linhas,
    });
  }
  return { servicos, login: dados.login };
}

// Query string → [[name, value]...], decoded as a form would be ('+' and %2B both handled).
function lerParametros(query) {
  const pares = [];
  if (!query) return pares;
  for (const parte of query.split('&')) {
    if (!parte) continue;
    const i = parte.indexOf('=');
    const nome = i < 0 ? parte : parte.slice(0, i);
    const valor = i < 0 ? '' : parte.slice(i + 1);
    pares.push([descodifica(nome), descodifica(valor)]);
  }
  return pares;
}

function descodifica(s) {
  s = s.replace(/\+/g, ' ');
  try {
    return decodeURIComponent(s);
  } catch (e) {
    return s; // malformed %-escape: keep as sent
  }
}

function comoTexto(v) {
  return v === null || v === undefined ? '' : String(v);
}

function linhaCombina(linha, filtros) {
  for (const [nome, valor] of filtros) {
    const alvo = nome.toLowerCase();
    for (const campo of Object.keys(linha)) {
      if (campo.toLowerCase() !== alvo) continue;
      const v = linha[campo];
      if (v !== null && typeof v === 'object') continue; // nested: not a filter
      if (comoTexto(v) !== valor) return false;
    }
  }
  return true;
}

function poeToken(valor, token) {
  if (valor === TOKEN_MARCA) return token;
  if (Array.isArray(valor)) return valor.map((v) => poeToken(v, token));
  if (valor !== null && typeof valor === 'object') {
    const copia = {};
    for (const [k, v] of Object.entries(valor)) copia[k] = poeToken(v, token);
    return copia;
  }
  return valor;
}

function criaServidor(dados) {
  const tokens = new Set();

  function validaLogin(params) {
    const username = params.get('username');
    const pass = params.get('pass');
    const conta = dados.login.contas.find(
      (c) => username !== undefined && pass !== undefined && c.username === username && c.pass === pass);
    const resultado = {
      token: null,
      coligadas: [],
      versaoMinimaAndroid: comoTexto(dados.login.versaoMinimaAndroid),
      versaoMinimaIOS: comoTexto(dados.login.versaoMinimaIOS),
    };
    if (conta) {
      const token = crypto.randomBytes(16).toString('hex');
      tokens.add(token);
      resultado.token = token;
      const coligadas = dados.servicos.get('getcoligadas');
      const linhas = coligadas ? coligadas.linhas.filter((l) => linhaCombina(l, [['username', conta.username]])) : [];
      resultado.coligadas = linhas.map((l) => ({
        codColigada: comoTexto(l.codColigada),
        nomeColigada: comoTexto(l.nomeColigada),
      }));
    }
    return { chave: 'validaLoginResult', valor: resultado };
  }

  function responde(nome, pares) {
    const params = new Map();
    for (const [k, v] of pares) if (!params.has(k.toLowerCase())) params.set(k.toLowerCase(), v);

    if (nome.toLowerCase() === 'validalogin') return validaLogin(params);

    const servico = dados.servicos.get(nome.toLowerCase());
    if (!servico) return null;

    const token = params.get('token');
    if (!servico.semToken && !(token !== undefined && tokens.has(token))) {
      return { chave: servico.chave, valor: null };
    }
    const filtros = [...params].filter(([k]) => k !== 'token');
    const linhas = servico.linhas.filter((l) => linhaCombina(l, filtros)).map((l) => poeToken(l, token || ''));
    const valor = servico.lista ? linhas : (linhas.length ? linhas[0] : null);
    return { chave: servico.chave, valor };
  }

  function envia(res, estado, corpo) {
    const texto = JSON.stringify(corpo);
    res.writeHead(estado, {
      'Content-Type': 'application/json; charset=utf-8',
      'Content-Length': Buffer.byteLength(texto),
    });
    res.end(texto);
  }

  return http.createServer((req, res) => {
    const url = req.url || '/';
    const q = url.indexOf('?');
    const m = /\/service\.svc\/([^/]+)\/?$/i.exec(q < 0 ? url : url.slice(0, q));
    const r = m && responde(descodifica(m[1]), lerParametros(q < 0 ? '' : url.slice(q + 1)));
    if (!r) {
      envia(res, 404, { erro: 'serviço desconhecido' });
    } else {
      envia(res, 200, { [r.chave]: r.valor });
    }
  });
}

function main() {
  const servidor = criaServidor(carregaDados(path.join(__dirname, 'dados.json')));
  servidor.listen(Number(process.argv[2]), '127.0.0.1', () => {
    process.stdout.write(`servidor em http://127.0.0.1:${servidor.address().port}/Service.svc/\n`);
  });
  const para = () => {
    servidor.close();
    servidor.closeAllConnections();
    process.exit(0);
  };
  process.on('SIGTERM', para);
  process.on('SIGINT', para);
}

main();
